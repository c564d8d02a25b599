/*
 * Joins one video encoder and one audio encoder into a recording and passes their encoded samples
 * to the native stream. Encoders register with addEncoder; each calls start() when it begins, and
 * the muxer counts as started once the start count reaches the number of added encoders. stop()
 * counts down, and started clears at zero. writeSample forwards samples only while the muxer is
 * started.
 */
package app.encoder;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;

import encoder.TrackEncoder;

import java.nio.ByteBuffer;

/**
 * The muxer of a recording: its video and audio encoders join it, it starts once every one has
 * started, and it hands their samples to the native stream.
 */
public final class RecordingMuxer {
    public TrackEncoder videoEncoder;
    public TrackEncoder audioEncoder;
    /** True when the recording carries captured audio. */
    public boolean hasAudio;
    /**
     * Counts addEncoder calls; a second encoder of the same kind replaces the field but still adds
     * to the count.
     */
    private int encoderCount;
    private int startedCount;
    private boolean started;

    public synchronized void addEncoder(TrackEncoder encoder) {
        if (encoder.isVideo) {
            videoEncoder = encoder;
        } else {
            audioEncoder = encoder;
        }
        encoderCount++;
    }

    /** Counts one started encoder; the muxer starts with the last of them. */
    public synchronized void start() {
        startedCount++;
        // With two encoders added, the first start leaves the count at 1 of 2 and the second sets
        // started; notifyAll wakes threads waiting on this muxer's monitor.
        if (startedCount >= encoderCount && !started) {
            started = true;
            notifyAll();
        }
    }

    public synchronized void stop() {
        startedCount--;
        // Started clears only once every started encoder has stopped.
        if (startedCount <= 0) {
            started = false;
        }
    }

    /** Started, and the native side takes samples. */
    public synchronized boolean isReady() {
        return started && NativeWrapper.isInitialized();
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * One encoded sample of size bytes from the buffer's position (the time is in nanoseconds); a
     * buffer whose position was left at the end of the sample is read from its start.
     */
    public void writeSample(int size, long presentationTimeNs, ByteBuffer data) {
        // Checks isStarted rather than isReady, so the native side's state is not checked here; an
        // empty sample is dropped.
        if (isStarted() && size > 0) {
            // A duplicate has its own position and limit, so flipping it leaves the caller's
            // buffer unchanged.
            ByteBuffer sample = data.duplicate();
            // For size 100 with position 100, flip sets limit 100 and position 0, so the whole
            // sample is read.
            if (sample.position() >= size) {
                sample.flip();
            }
            NativeWrapper.getInstance().writeFrame(sample, size);
        }
    }
}
