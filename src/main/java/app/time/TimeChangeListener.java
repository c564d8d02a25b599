/*
 * For every broadcast it is registered for, logs the intent's action under the TimeChangeListener
 * tag with null as the third argument; it keeps no state besides kind.
 */
package app.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;

/** Kind 0: the platform's receiver of clock and time zone changes, which it logs. */
public final class TimeChangeListener extends BroadcastReceiver {
    public final int kind;

    public TimeChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.info("TimeChangeListener", "Time changed: " + intent.getAction(), null);
    }
}
