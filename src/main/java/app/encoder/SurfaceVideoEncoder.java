/*
 * Base for a video track whose frames are drawn onto a codec input surface. createInputSurface
 * configures an H.264 encoder at the track's width and height and returns the surface, which
 * subclasses draw onto before starting the codec.
 */
package app.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import encoder.TrackEncoder;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Video track encoded from what is drawn onto the codec's input surface. */
public abstract class SurfaceVideoEncoder extends TrackEncoder {
    public final int width;
    public final int height;

    public SurfaceVideoEncoder(RecordingMuxer muxer, EncoderListener listener, int width, int height) {
        super(muxer, listener, true);
        this.width = width;
        this.height = height;
    }

    /** Configures an H.264 codec of this size and returns its input surface; start it after. */
    public final Surface createInputSurface(int frameRate, int bitRate) {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        // The surface colour format makes the codec take frames from its input surface rather than
        // from byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Asks for a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            codec = MediaCodec.createEncoderByType("video/avc");
        } catch (IOException e) {
            // An encoder that cannot be created is rethrown unchecked, so callers need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec only allows createInputSurface after configure and before start.
        return codec.createInputSurface();
    }
}
