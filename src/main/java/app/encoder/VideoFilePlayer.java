/*
 * Decodes the first video track of a file onto a surface. init opens the file with MediaExtractor,
 * configures and starts a decoder for the first track whose mime type begins with "video/", and
 * starts a thread that runs this object. run feeds samples into the decoder until end of stream,
 * holds each output frame until its presentation time, renders it, and releases decoder and
 * extractor when it finishes.
 */
package app.encoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import app.evvivia.FileLogger;

import java.io.IOException;

/** Plays the video track of a file onto a surface at its own pace, on a thread of its own. */
public final class VideoFilePlayer implements Runnable {
    public final Surface surface;
    public MediaExtractor extractor;
    public MediaCodec decoder;

    public VideoFilePlayer(Surface surface) {
        this.surface = surface;
    }

    public void init(String path) {
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only the first video track is played; the other tracks are never selected.
                if (mime != null && mime.startsWith("video/")) {
                    extractor.selectTrack(i);
                    decoder = MediaCodec.createDecoderByType(mime);
                    decoder.configure(format, surface, null, 0);
                    decoder.start();
                    // The thread starts only after the decoder has started, so run always finds a
                    // live decoder.
                    new Thread(this, "VideoFilePlayer").start();
                    return;
                }
            }
            // With no video track the decoder stays null and no thread is started.
            FileLogger.log("VideoFilePlayer", "no video track in " + path);
        } catch (IOException | RuntimeException e) {
            Log.w("VideoFilePlayer", "can not play " + path, e);
        }
    }

    @Override
    public void run() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long startNs = System.nanoTime();
        boolean inputDone = false;
        try {
            while (true) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(10000);
                    if (index >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(index), 0);
                        // A negative size means the track has ended, so end of stream is queued
                        // once and input stops.
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = decoder.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    // Waits until the frame's time after playback start: at 2000000 µs with 1.5 s
                    // gone, it sleeps 500 ms; frames that are late are shown at once.
                    long waitMs = (startNs / 1000 + info.presentationTimeUs - System.nanoTime() / 1000) / 1000;
                    if (waitMs > 0) {
                        Thread.sleep(waitMs);
                    }
                    // Passing true renders the frame onto the surface.
                    decoder.releaseOutputBuffer(out, true);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (InterruptedException | RuntimeException e) {
            Log.d("VideoFilePlayer", "playback ended", e);
        } finally {
            // The decoder and extractor are released on every exit, including interrupts and codec
            // errors.
            decoder.release();
            extractor.release();
        }
    }
}
