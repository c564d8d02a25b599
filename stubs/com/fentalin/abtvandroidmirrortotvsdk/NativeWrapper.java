package com.fentalin.abtvandroidmirrortotvsdk;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's bridge to its native streaming library (JNI; the library can't be had).
 * It keeps what the encoders write, video and audio frames in the order written, and hands each
 * back to the web server as one stream fragment; it builds no transport stream of its own.
 */
public final class NativeWrapper {
    private static NativeWrapper instance;

    private final LinkedBlockingQueue<StreamDataFragment> fragments = new LinkedBlockingQueue<>();
    private volatile boolean initialized = true;
    private volatile boolean stopData;
    private volatile boolean cleanupRunning;
    private volatile boolean playing;
    private volatile long skippedTimeNs;

    public static synchronized NativeWrapper getInstance() {
        if (instance == null) {
            instance = new NativeWrapper();
        }
        return instance;
    }

    /** Starts a new stream: earlier fragments are dropped and readers are served again. */
    public static synchronized void initialize() {
        NativeWrapper wrapper = getInstance();
        wrapper.fragments.clear();
        wrapper.skippedTimeNs = 0;
        wrapper.stopData = false;
        wrapper.initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return instance != null && instance.initialized;
    }

    /** Drops the fragments waiting to be read, up to the given buffer index. */
    public static void cleanup(int bufferIndex) {
        NativeWrapper wrapper = getInstance();
        wrapper.cleanupRunning = true;
        for (int i = 0; i <= bufferIndex && wrapper.fragments.poll() != null; i++) {
        }
        wrapper.cleanupRunning = false;
    }

    /** Ends the stream: waiting readers return and nothing more is kept until initialize(). */
    public void release() {
        initialized = false;
        stopData = true;
        fragments.clear();
    }

    /** Audio written as timestamps only (no captured audio): kept as the two values. */
    public void writeAudio(long presentationTimeNs, long sampleOffsetNs) {
        write(ByteBuffer.allocate(16).putLong(presentationTimeNs).putLong(sampleOffsetNs).array());
    }

    /** An encoded video or audio frame from the muxer. */
    public void writeFrame(ByteBuffer data, int size) {
        byte[] frame = new byte[size];
        data.get(frame);
        write(frame);
    }

    private void write(byte[] frame) {
        if (initialized && frame.length > 0) {
            fragments.offer(new StreamDataFragment(frame));
        }
    }

    /** The next fragment, or null when none arrives within a short wait. */
    public StreamDataFragment getStreamDataFragment() {
        try {
            return fragments.poll(20, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public boolean isCleanupRunning() {
        return cleanupRunning;
    }

    public boolean getStopData() {
        return stopData;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** The playback time skipped so far to catch up with the TV, in nanoseconds. */
    public void m(long skippedTimeNs) {
        this.skippedTimeNs = skippedTimeNs;
    }
}
