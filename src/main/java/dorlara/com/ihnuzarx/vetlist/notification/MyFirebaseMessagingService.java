/*
 * Turns incoming Firebase messages into system notifications, but only while the user is logged
 * in. onMessageReceived increments the unread counter and calls showNotification. showNotification
 * reads the keys tag, object_id, creator_image_url, title, message and image_url from the data
 * map. It builds the tap target through buildIntent and DeepLinkIntentBuilder and wraps it in
 * createPendingIntent. It downloads the images, applies the sound preference and then posts the
 * notification. onCreate sets channelId and fetches the preference and data helpers, all of which
 * the later steps rely on.
 */
package dorlara.com.ihnuzarx.vetlist.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.App;
import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
  /**
   * Set in onCreate from the package name plus ".DEFAULT", and used both for the builder and for
   * the channel created on Android O and later.
   */
  public String channelId;

  private DataManager dataManager;
  private SharedPreferenceData sharedPreferenceData;

  private Intent buildIntent(Map<String, String> dataMap) {
    Intent intent;
    // Without a "tag" key the tap opens the main screen. Otherwise the lowercased tag and
    // "object_id" pick the screen, and an absent object_id becomes a null extra.
    if (!dataMap.containsKey("tag")) {
      intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
    } else {
      String tag = dataMap.get("tag").toLowerCase();
      String objectIdString = dataMap.get("object_id");
      intent =  new DeepLinkIntentBuilder(MyFirebaseMessagingService.this).setType(tag).setObjectId(objectIdString).build();
    }

    return intent;
  }

  private NotificationCompat.Builder applySound(NotificationCompat.Builder builder) {
    // The preference is read for each notification, so a change applies from the next message on.
    if (sharedPreferenceData.getIsNotificationSoundOn()) {
      builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    } else {
      // Setting a null sound explicitly makes the notification silent instead of leaving the sound
      // unset.
      builder.setSound((Uri) null);
    }

    return builder;
  }

  private void showNotification(RemoteMessage.Notification notification, Map<String, String> dataMap) {
    // The logo is decoded first so the large icon has a value when "creator_image_url" is absent;
    // downloadBitmap also falls back to this logo on an IOException.
    Bitmap creatorImageBitmap =
        BitmapFactory.decodeResource(getResources(), R.drawable.vetlist_logo_circle);
    if (dataMap.containsKey("creator_image_url")) {
      creatorImageBitmap = downloadBitmap(dataMap.get("creator_image_url"));
    }

    Intent intent = buildIntent(dataMap);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent pendingIntent = createPendingIntent(intent);

    // Android reads the pattern as alternating wait and vibrate times in milliseconds: wait 500,
    // vibrate 500, wait 500, vibrate 500.
    long[] vibratePattern = { 500, 500, 500, 500 };

    // Falls back to "VetList" when "title" is missing, and the title also serves as the notify tag
    // further down.
    String title = "VetList";
    if (dataMap.containsKey("title")) {
      title = dataMap.get("title");
    }

    String message = dataMap.get("message");
    // The badge number comes from the stored unread count, which onMessageReceived has already
    // incremented before this call.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId).setContentTitle((CharSequence) title)
        .setContentText(message)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
        .setAutoCancel(true)
        .setVibrate(vibratePattern)
        .setContentIntent(pendingIntent)
        .setTicker(title)
        .setLargeIcon(creatorImageBitmap)
        .setChannelId(channelId)
        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
        .setSmallIcon(R.drawable.logo_vetlist_iconfont_copy)
        .setNumber(sharedPreferenceData.getNotReadNotificationCount());

    // Below Lollipop the small icon is replaced with the launcher mipmap.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      builder.setSmallIcon(R.mipmap.ic_launcher);
    }

    try {
      String imageUrl = dataMap.get("image_url");
      // Only a present, non-empty "image_url" is downloaded. The picture style then replaces the
      // big-text style set above and keeps the message as its summary. An IOException leaves the
      // big-text style in place.
      if (imageUrl != null && !"".equals(imageUrl)) {
        URL url = new URL(imageUrl);
        URLConnection connection = url.openConnection();
        Bitmap bitmap;
        try {
          InputStream input = connection.getInputStream();
          try {
            bitmap = BitmapFactory.decodeStream(input);
          } finally {
            input.close();
          }
        } finally {
          if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
          }
        }
        NotificationCompat.BigPictureStyle bigPictureStyle =
            new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message);
        builder.setStyle(bigPictureStyle);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    builder = applySound(builder);

    // Yellow light, on for 1000 ms and off for 300 ms.
    builder.setLights(Color.YELLOW, 1000, 300);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // From Android O on, a notification needs its channel to exist first; creating a channel with
    // an id that already exists does not add a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      NotificationChannel notificationChannel = new NotificationChannel(channelId, "DEFAULT CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
      notificationManager.createNotificationChannel(notificationChannel);
    }
    // A random id for every message keeps each notification separate, even when two share a title
    // tag.
    notificationManager.notify(title, NotificationIdGenerator.next(), builder.build());
  }

  /**
   * Opens the URL, decodes the stream and returns the bitmap; BitmapFactory returns null for data
   * it cannot decode. An IOException logs the error and returns the default logo, and the
   * connection is disconnected in every case.
   */
  private Bitmap downloadBitmap(String url) {
    Bitmap startBitmap;
    HttpURLConnection connection = null;
    try {
      URL uri = new URL(url);
      connection = (HttpURLConnection) uri.openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream input = connection.getInputStream();
      try {
        startBitmap = BitmapFactory.decodeStream(input);
      } finally {
        input.close();
      }

      return startBitmap;
    } catch (IOException e) {
      e.printStackTrace();

      return BitmapFactory.decodeResource(getResources(), R.drawable.vetlist_logo_circle);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private PendingIntent createPendingIntent(Intent intent) {
    // The synthetic back stack puts MainActivity's parents under the target, so Back from the
    // opened screen leads into the app instead of out of it.
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
    stackBuilder.addParentStack(MainActivity.class);
    stackBuilder.addNextIntent(intent);

    // Get the PendingIntent containing the entire back stack
    PendingIntent pendingIntent =
        stackBuilder.getPendingIntent(NotificationIdGenerator.next(), PendingIntent.FLAG_ONE_SHOT);

    return pendingIntent;
  }

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    RemoteMessage.Notification notification = remoteMessage.getNotification();
    Map<String, String> dataMap = remoteMessage.getData();
    // Messages that arrive while logged out are dropped without counting or showing anything.
    if(dataManager.isLogin()) {
      dataManager.plusOneNotReadNotificationCount();
      showNotification(notification, dataMap);
    }
  }

  @Override public void onCreate() {
    super.onCreate();
    channelId = getApplicationContext().getPackageName() + ".DEFAULT";
    this.dataManager = ((App) getApplication()).getComponent().dataManager();
    this.sharedPreferenceData = ((App) getApplication()).getComponent().sharedPreferenceData();
  }
}
