// Stand-in for com.google.android.youtube.player.YouTubeIntents (YouTube Android Player API):
// builds the Intent that plays a video, here an ACTION_VIEW of the video's web address, which
// the YouTube app or a browser opens.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    private YouTubeIntents() {
    }

    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId,
            boolean fullscreen, boolean finishOnEnd) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(videoId)));
        intent.putExtra("force_fullscreen", fullscreen);
        intent.putExtra("finish_on_ended", finishOnEnd);
        return intent;
    }
}
