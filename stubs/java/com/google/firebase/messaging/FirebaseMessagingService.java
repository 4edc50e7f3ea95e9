// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging <= 17):
// a Service that turns a started Intent (action com.google.firebase.MESSAGING_EVENT, extras as in
// an FCM delivery: data keys plus gcm.notification.title/body) into a RemoteMessage and hands it
// to onMessageReceived on a worker thread. Tests may also call onMessageReceived directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final RemoteMessage message = toMessage(intent.getExtras());
        // onMessageReceived runs for every event, with or without a notification part; Firebase
        // shows notification messages itself while the app is in the background.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    onMessageReceived(message);
                } finally {
                    stopSelf(startId);
                }
            }
        }, "FirebaseMessagingService").start();
        return START_NOT_STICKY;
    }

    private static RemoteMessage toMessage(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        boolean hasNotification = false;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (key.equals("gcm.notification.title") || key.equals("gcm.notification.body")) {
                    // The title and body text are dropped; only the fact that one of them was
                    // present is kept.
                    hasNotification = true;
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("collapse_key") && value != null) {
                    data.put(key, String.valueOf(value));
                }
            }
        }
        return new RemoteMessage(data, hasNotification ? new RemoteMessage.Notification() : null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
