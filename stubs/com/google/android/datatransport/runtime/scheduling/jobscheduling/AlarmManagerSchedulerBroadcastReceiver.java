// Stand-in for the Android data transport's alarm receiver under its shrunk member name (a);
// the code only reads the field so that the class is loaded.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
