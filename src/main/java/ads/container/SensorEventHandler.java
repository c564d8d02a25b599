/*
 * Narrows SensorEventListener to one abstract method: each sensor change is passed straight to
 * onSensorEvent, and accuracy changes are ignored.
 */
package ads.container;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorEventHandler implements SensorEventListener
{
    public abstract void onSensorEvent(final SensorEvent p0);

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int n) {
    }

    @Override
    public final void onSensorChanged(final SensorEvent obj) {
        this.onSensorEvent(obj);
    }
}
