package app.encoder;

/**
 * Callback class for listening events from encoder
 */
public interface EncoderListener {
	/**
	 * called when encoder is prepared
	 */
	public void onEncoderPrepared(final BundleSender encoder);
	/**
	 * called when encoder stopped
	 */
	public void onEncoderStopped(final BundleSender encoder);
}
