// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging <= 17): a push
// message with its data payload and an optional notification part. Tests build one with
// new RemoteMessage.Builder(to).addData(k, v).build(), which has no notification part.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message carries no notification part. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        Notification() {
        }
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data, null);
        }
    }
}
