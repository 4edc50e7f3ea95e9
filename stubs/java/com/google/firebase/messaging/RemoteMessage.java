// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging <= 17): a push
// message with its data payload and an optional notification part. Tests build one with the
// public constructor or with new RemoteMessage.Builder(to).addData(k, v).build().
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String to;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data) {
        this(null, data, null);
    }

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this(null, data, notification);
    }

    private RemoteMessage(String to, Map<String, String> data, Notification notification) {
        this.to = to;
        this.data = Collections.unmodifiableMap(
                data != null ? new HashMap<>(data) : new HashMap<String, String>());
        this.notification = notification;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message carries no notification part. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        public Builder(String to) {
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder clearData() {
            data.clear();
            return this;
        }

        /** Not in Firebase's builder (it cannot set a notification part); here for tests. */
        public Builder setNotification(String title, String body) {
            this.notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, data, notification);
        }
    }
}
