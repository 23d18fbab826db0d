/*
 * Stand-in for Firebase Cloud Messaging's message: the extra "gcm.notification.body" is the
 * notification's body, every other string extra is a data entry.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Every other string extra goes to data, whereas real FCM leaves out reserved keys
            // such as gcm. and google. ones.
            if (!BODY.equals(key) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        notification = extras.containsKey(BODY) ? new Notification(extras.getString(BODY)) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
