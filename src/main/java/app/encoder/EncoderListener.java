package app.encoder;

import encoder.TrackEncoder;

/**
 * Callback class for listening events from encoder
 */
public interface EncoderListener {
	/**
	 * called when encoder is prepared
	 */
	public void onEncoderPrepared(final TrackEncoder encoder);
	/**
	 * called when encoder stopped
	 */
	public void onEncoderStopped(final TrackEncoder encoder);
}
