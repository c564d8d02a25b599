package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for WorkManager's foreground service (androidx.work is not in the build; the code
 * reads its notification manager under the obfuscated name x).
 */
public class SystemForegroundService extends Service {
    public NotificationManager x;

    @Override
    public void onCreate() {
        super.onCreate();
        // Unlike WorkManager's, no foreground dispatcher is started here.
        this.x = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
