/*
 * Each start posts the notification under one fixed id, so repeated starts update a single
 * notification instead of adding more. onDestroy cancels that same id. The service is only
 * started, never bound, since onBind returns null.
 */
package com.fentalin.app;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.roku.R;

/**
 * Started by HomeActivity when mirroring starts: posts the "mirroring to TV started" notification
 * on HomeActivity's channel (com.fentalin.app); a tap opens the home screen. Stopping the service
 * takes the notification away.
 */
public final class NotificationService extends Service {
    static final int NOTIFICATION_ID = 124;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent open = new Intent(this, HomeActivity.class);
        // Request code 0 and FLAG_IMMUTABLE mean the app that fires the intent cannot alter it;
        // recent Android releases require a mutability flag here.
        PendingIntent pending = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        // The builder only names the channel and does not create it; on releases with notification
        // channels, a missing channel keeps the notification from showing.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.fentalin.app")
                .setSmallIcon(R.drawable.app_icon_about)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.screen_mirroring_to_tv_started))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pending);
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
        // The system does not recreate the service after killing it, so the post is not repeated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the notification posted under NOTIFICATION_ID before the service goes away.
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
