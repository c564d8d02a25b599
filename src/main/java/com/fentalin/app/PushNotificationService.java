package com.fentalin.app;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import mirroring.MirroringViewModel;

import notification.NotificationParser;

import messaging.RemoteMessage;

public final class PushNotificationService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Logs the sender, and the data payload even when it is empty.
        Log.d("FCM", "From: " + remoteMessage.bundle.getString("from"));
        // Check if message contains a data payload.
        Log.d("FCM", "Message data payload: " + remoteMessage.getData());
        MirroringViewModel notification = remoteMessage.notification;
        // The notification model is built from the bundle only when none is cached and the bundle
        // holds a notification. It is then stored on the message so later reads reuse it.
        if(notification == null && NotificationParser.isNotification(remoteMessage.bundle)) {
            notification = new MirroringViewModel(new NotificationParser(remoteMessage.bundle));
            remoteMessage.notification = notification;
        }
        if (notification != null) {
            Log.d("FCM", "Message Notification title:" + notification.title + ", Body: " + notification.body + ' ');
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("FCM", "Refreshed token: " + token);
    }

}
