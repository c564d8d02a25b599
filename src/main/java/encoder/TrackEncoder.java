/*
 * One track of a RecordingMuxer, which it holds weakly, so every use checks for null.
 * startRecording sets the running flags and starts the muxer. stopRecording clears them once,
 * releases the codec and muxer, and tells the listener. onDataSent drains the codec's output into
 * the muxer without blocking. codec stays null until a subclass sets it, and while it is null
 * onDataSent does nothing.
 */
package encoder;

import android.media.MediaCodec;
import android.util.Log;

import app.encoder.EncoderListener;
import app.encoder.RecordingMuxer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * One track (video or audio) of a recording: it joins its muxer when built, and hands what its
 * codec puts out to the muxer.
 */
public abstract class TrackEncoder {
    public final WeakReference<RecordingMuxer> muxerRef;
    public final EncoderListener encoderListener;
    public final boolean isVideo;
    public MediaCodec codec;
    public volatile boolean running;
    public volatile boolean stopRequested;
    /** True from startRecording until stopRecording. */
    public volatile boolean active;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public TrackEncoder(RecordingMuxer muxer, EncoderListener listener, boolean isVideo) {
        this.muxerRef = new WeakReference<>(muxer);
        this.encoderListener = listener;
        this.isVideo = isVideo;
        // The encoder joins the muxer from this constructor, before any subclass constructor body
        // has run.
        muxer.addEncoder(this);
    }

    public abstract void prepare() throws IOException;

    public void startRecording() {
        running = true;
        active = true;
        RecordingMuxer muxer = muxerRef.get();
        if (muxer != null) {
            muxer.start();
        }
    }

    public void stopRecording() {
        // active makes a second stop a no-op, so the codec is released and the listener told only
        // once.
        if (!active) {
            return;
        }
        active = false;
        stopRequested = true;
        running = false;
        release();
        EncoderListener listener = encoderListener;
        if (listener != null) {
            try {
                listener.onEncoderStopped(this);
            } catch (Exception e) {
                Log.e("TrackEncoder", "stopRecording:", e);
            }
        }
    }

    public void release() {
        // codec is cleared before the stop, so a concurrent onDataSent finds null and returns. A
        // failing stop or release is logged, and the muxer is still stopped.
        MediaCodec c = codec;
        codec = null;
        if (c != null) {
            try {
                c.stop();
                c.release();
            } catch (Exception e) {
                Log.e("TrackEncoder", "release:", e);
            }
        }
        RecordingMuxer muxer = muxerRef.get();
        if (muxer != null) {
            muxer.stop();
        }
    }

    /** New input went to the codec or the muxer: hands on whatever the codec has put out. */
    public void onDataSent() {
        MediaCodec c = codec;
        RecordingMuxer muxer = muxerRef.get();
        if (c == null || muxer == null || !active) {
            return;
        }
        // bufferInfo is one reused object, so draining is serialized on it.
        synchronized (bufferInfo) {
            while (true) {
                int index;
                try {
                    // A zero timeout never waits. An IllegalStateException, as when the codec
                    // leaves its executing state meanwhile, ends the drain.
                    index = c.dequeueOutputBuffer(bufferInfo, 0);
                } catch (IllegalStateException e) {
                    return;
                }
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    return;
                }
                // Other negative codes, such as a format or buffer change, are skipped and the
                // loop asks again.
                if (index < 0) {
                    continue;
                }
                ByteBuffer data = c.getOutputBuffer(index);
                // Only the valid region of the buffer is written; empty buffers are released but
                // not written. Timestamps go from microseconds to nanoseconds, so 33,333 µs
                // becomes 33,333,000.
                if (data != null && bufferInfo.size > 0) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSample(bufferInfo.size, bufferInfo.presentationTimeUs * 1000, data);
                }
                c.releaseOutputBuffer(index, false);
                // The end-of-stream flag ends the drain only after its buffer has been released.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }
}
