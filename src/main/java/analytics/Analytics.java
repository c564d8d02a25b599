/*
 * Only writes debug lines to the Android log under the ScreenRecorderService tag, one per encoder
 * prepared or stopped; string concatenation names the encoder, so a null encoder prints as null
 * instead of throwing.
 */
package analytics;

import android.util.Log;

import app.encoder.EncoderListener;

import encoder.TrackEncoder;

/** Listener of the screen recorder's encoders (kind 24): logs when each is prepared and stopped. */
public final class Analytics implements EncoderListener {
    public final int kind;
    public final Object target;

    public Analytics(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEncoderPrepared(TrackEncoder encoder) {
        Log.d("ScreenRecorderService", "onPrepared:encoder=" + encoder);
    }

    @Override
    public void onEncoderStopped(TrackEncoder encoder) {
        Log.d("ScreenRecorderService", "onStopped:encoder=" + encoder);
    }
}
