/*
 * Logs the prepared and stopped events of any encoder it is registered with. It logs at debug
 * level under the MediaPlayerService tag, prints the encoder's toString, and keeps no other state.
 */
package dispatch;

import android.util.Log;

import app.encoder.EncoderListener;

import encoder.TrackEncoder;

/** Listener of the media-casting encoders (kind 23): logs when each is prepared and stopped. */
public final class Dispatcher implements EncoderListener {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onEncoderPrepared(TrackEncoder encoder) {
        Log.d("MediaPlayerService", "onPrepared:encoder=" + encoder);
    }

    @Override
    public void onEncoderStopped(TrackEncoder encoder) {
        Log.d("MediaPlayerService", "onStopped:encoder=" + encoder);
    }
}
