/*
 * Receives Firebase Cloud Messaging callbacks and only logs them under the tag "FCM". Each
 * message's sender and data payload are logged, along with the title and body when a notification
 * part exists. Each refreshed registration token is logged too, and nothing is stored or shown to
 * the user.
 */
package com.fentalin.app;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

public final class PushNotificationService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCM", "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        Log.d("FCM", "Message data payload: " + remoteMessage.getData());
        // The message's notification part, when the message has one.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // getNotification() returns null for data-only messages, so title and body are logged only
        // when a notification part exists.
        if (notification != null) {
            Log.d("FCM", "Message Notification title:" + notification.getTitle() + ", Body: " + notification.getBody() + ' ');
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("FCM", "Refreshed token: " + token);
    }

}
