/*
 * Runs one small action on a thread or executor, picked by the taskId fixed at construction. The
 * five branches cover ids 0 to 3 and a default for every other value.
 */
package app.evvivia;

import android.os.Bundle;

import app.encoder.AccelerationController;

import com.connectsdk.service.webos.lgcast.common.utils.Logger;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Runnable that runs one of several small actions, chosen by the task id.
 */
public final class ActionRunnable implements Runnable {
    public final int taskId;

    public ActionRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // postValue rather than setValue, so this branch may run off the main thread;
                // observers get the new state later, on the main thread.
                MirrorSdk.mirrorState.postValue(MirrorState.MEDIA_CASTING_PLAYING);
                break;
            case 1: // latency logging
                // With mirroring inactive, nothing is logged and the branch does nothing.
                if (MirrorSdk.mirrorActive) {
                    double latency = AccelerationController.getInstance(false).latency;
                    Bundle bundle = new Bundle();
                    String label = "latency " + latency + " sec";
                    // The label is both key and value. For example, a latency of 0.25 gives
                    // "latency 0.25 sec" for each.
                    bundle.putString(label, label);
                    FirebaseEventLogger.logEvent(bundle, 10);
                }
                break;
            case 2:
                Logger.c();
                break;
            case 3:
                Logger.b();
                break;
            // Any taskId outside 0 to 3 ends up here.
            default: {
                // only touches the receiver class so that it gets initialized
                Object ignored = new AlarmManagerSchedulerBroadcastReceiver();
                break;
            }
        }
    }

}
