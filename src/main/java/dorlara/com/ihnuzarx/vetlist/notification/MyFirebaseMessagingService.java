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
import android.support.v4.app.aa;
import android.support.v4.app.ai;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.d_2;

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

/**
 * Turns incoming push data into a notification, but only while the user is logged in.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
  public String channelId;

  private DataManager dataManager;
  private SharedPreferenceData sharedPreferenceData;

  private Intent buildIntent(Map<String, String> dataMap) {
    Intent intent;
    // Without a "tag" the notification opens MainActivity. With one, the tag and "object_id"
    // choose the deep-link screen.
    if (!dataMap.containsKey("tag")) {
      intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
    } else {
      // The tag is lowercased here and again in setType. object_id is null when its key is absent.
      String tag = dataMap.get("tag").toLowerCase();
      String objectIdString = dataMap.get("object_id");
      intent =  new DeepLinkIntentBuilder(MyFirebaseMessagingService.this).setType(tag).setObjectId(objectIdString).build();
    }

    return intent;
  }

  private aa.d_2 applySound(aa.d_2 builder) {
    if (sharedPreferenceData.getIsNotificationSoundOn()) {
      builder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    } else {
      builder.a((Uri) null);
    }

    return builder;
  }

  private void showNotification(d_2.a_2 notification, Map<String, String> dataMap) {
    Bitmap creatorImageBitmap =
        BitmapFactory.decodeResource(getResources(), R.drawable.vetlist_logo_circle);
    // The image download runs on this thread. downloadBitmap falls back to the bundled logo on
    // IOException.
    if (dataMap.containsKey("creator_image_url")) {
      creatorImageBitmap = downloadBitmap(dataMap.get("creator_image_url"));
    }

    Intent intent = buildIntent(dataMap);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent pendingIntent = createPendingIntent(intent);

    long[] vibratePattern = { 500, 500, 500, 500 };

    // Default title. The title is also used as the notify tag below.
    String title = "VetList";
    if (dataMap.containsKey("title")) {
      title = dataMap.get("title");
    }

    // Null when the payload has no "message" key.
    String message = dataMap.get("message");
    aa.d_2 builder = new aa.d_2(MyFirebaseMessagingService.this, channelId).a((CharSequence) title)
        .b(message)
        .a(new aa.c_2().a(message))
        .a(true)
        .a(vibratePattern)
        .a(pendingIntent)
        .c(title)
        .a(creatorImageBitmap)
        .a(channelId)
        .d(android.support.v4.a.a_2.c(getApplicationContext(), R.color.colorPrimary))
        .a(R.drawable.logo_vetlist_iconfont_copy)
        .b(sharedPreferenceData.getNotReadNotificationCount());

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      builder.a(R.mipmap.ic_launcher);
    }

    try {
      String imageUrl = dataMap.get("image_url");
      // A missing or empty "image_url" skips the picture style. An IOException only logs, and the
      // notification is still shown without the picture.
      if (imageUrl != null && !"".equals(imageUrl)) {
        URL url = new URL(imageUrl);
        URLConnection connection = url.openConnection();
        InputStream input = connection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        aa.b_2 bigPictureStyle =
            new aa.b_2().a(bitmap).a(message);
        builder.a(bigPictureStyle);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    builder = applySound(builder);

    builder.a(Color.YELLOW, 1000, 300);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Notification channels exist only from Android O. Creating a channel whose id already exists
    // leaves its current settings unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      NotificationChannel notificationChannel = new NotificationChannel(channelId, "DEFAULT CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
      notificationManager.createNotificationChannel(notificationChannel);
    }
    // A random id per call means each message adds its own notification rather than replacing the
    // last one with the same title.
    notificationManager.notify(title, NotificationIdGenerator.next(), builder.a());
  }

  /**
   * Returns the bundled logo on IOException. Returns null if the bytes can't be decoded as an
   * image.
   */
  private Bitmap downloadBitmap(String url) {
    Bitmap startBitmap;
    try {
      URL uri = new URL(url);
      HttpURLConnection connection = (HttpURLConnection) uri.openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream input = connection.getInputStream();
      startBitmap = BitmapFactory.decodeStream(input);

      return startBitmap;
    } catch (IOException e) {
      e.printStackTrace();

      return BitmapFactory.decodeResource(getResources(), R.drawable.vetlist_logo_circle);
    }
  }

  private PendingIntent createPendingIntent(Intent intent) {
    ai stackBuilder = ai.a(this);
    stackBuilder.a(MainActivity.class);
    stackBuilder.a(intent);

    // Get the PendingIntent containing the entire back stack
    PendingIntent pendingIntent =
        stackBuilder.a(NotificationIdGenerator.next(), PendingIntent.FLAG_ONE_SHOT);

    return pendingIntent;
  }

  @Override public void a(d_2 remoteMessage) {
    super.a(remoteMessage);
    d_2.a_2 notification = remoteMessage.b();
    Map<String, String> dataMap = remoteMessage.a();
    // Messages that arrive while logged out are neither counted nor shown.
    if(dataManager.isLogin()) {
      dataManager.plusOneNotReadNotificationCount();
      showNotification(notification, dataMap);
    }
  }

  @Override public void onCreate() {
    super.onCreate();
    // Per-package channel id, in the form "<package>.DEFAULT".
    channelId = getApplicationContext().getPackageName() + ".DEFAULT";
    this.dataManager = ((App) getApplication()).getComponent().dataManager();
    this.sharedPreferenceData = ((App) getApplication()).getComponent().sharedPreferenceData();
  }
}
