/*
 * Produces the AAC audio track for a recording. prepare configures a 44.1 kHz stereo AAC-LC
 * encoder and notifies the listener. startRecording then either runs a self-reposting pump on a
 * private handler thread (sync mode) or starts an AudioPumpThread (async mode). In sync mode
 * pumpAudio hands timestamps to the native layer one AAC frame at a time, keeping the written
 * offset level with wall-clock time minus the acceleration controller's accumulated time. release
 * drops the pump thread reference, releases the base encoder, then quits the handler thread.
 */
package app.encoder;

import encoder.TrackEncoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;
import com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService;

import java.io.IOException;

public final class AacAudioEncoder
    extends TrackEncoder {
    public static final String TAG = AacAudioEncoder.class.getSimpleName();

    /**
     * True when the constructor's async flag is false; it selects the handler-driven pump over
     * AudioPumpThread.
     */
    public boolean syncToMuxer;
    public AudioPumpThread pumpThread = null;
    public HandlerThread audioThread;
    public final Handler audioHandler;
    public AudioCapture capture;

    /**
     * Wall-clock base for pumped timestamps, reset on every synchronous startRecording;
     * nextSampleOffset is the ns offset of the next frame from it.
     */
    public long startTimeNs = -1;
    public long nextSampleOffset;

    public AacAudioEncoder(RecordingMuxer muxer, AudioCapture capture, boolean async) {
        super(muxer, ScreenRecorderService.encoderListener, false);

    	syncToMuxer = !async;

    	audioThread = new HandlerThread("background-audio-thread");
    	audioThread.start();
    	audioHandler = new Handler(audioThread.getLooper());

    	this.capture = capture;
    }

    @Override
    public final void prepare() throws IOException {
        Log.d(TAG, "prepare:");
        running = false;
        stopRequested = false;
        MediaCodecInfo audioCodecInfo = null;
        int numCodecs = MediaCodecList.getCodecCount();
        // The scan only confirms that some encoder supports AAC; the codec itself is created by
        // type below.
        outer:  for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase("audio/mp4a-latm")) {
                        audioCodecInfo = codecInfo;
                        break outer;
                    }
                }
            }
        }
        if (audioCodecInfo == null) {
            Log.e(TAG, "Unable to find an appropriate codec for audio/mp4a-latm");
            // Without an AAC encoder, prepare returns with no codec and without notifying the
            // listener.
            return;
        }
        Log.i(TAG, "selected codec: " + audioCodecInfo.getName());
        
        final MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // Set sampling rate of 44100 Hz
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
        // Stereo
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 192000);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 32768);
        codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();

        final EncoderListener listener = encoderListener;
        if (listener != null) {
            try {
                listener.onEncoderPrepared(this);
            } catch (final Exception e) {
                Log.e(TAG, "prepare:", e);
            }
        }
    }

    @Override
    public final void release() {
        pumpThread = null;
        super.release();
        // quitSafely stops the looper after due messages, so delayed pumpAudio posts no longer
        // run.
        audioThread.quitSafely();
    }

    @Override
    public final void startRecording() {
        super.startRecording();

        if (syncToMuxer) {
            startTimeNs = System.nanoTime();
            nextSampleOffset = 0;
            final RecordingMuxer muxer = muxerRef.get();
            if (muxer == null) return; // muxer was already gc'ed

            // Polls every 100 ms while holding the muxer's monitor until it reports started; an
            // interrupt ends the wait early and pumping starts anyway.
            if (!muxer.isReady()) {
                synchronized (muxer) {
                    while(!muxer.isStarted())
                        try {
                            Log.d(TAG, "waiting for muxer");
                            muxer.wait(100);
                        } catch (final InterruptedException e) {
                            break;
                        }
                }
            }

            pumpAudio();
        } else if (pumpThread == null) {
            pumpThread = new AudioPumpThread(this);
            pumpThread.start();
        }
    }

    public final void pumpAudio() {
        // Once inactive, the method returns without reposting itself, which ends the pump loop.
        if (!active) return;

        long now = System.nanoTime();
        long skipUntil = AccelerationController.getInstance(false).skipUntil;
        // Elapsed ns since start, minus accumulatedTime seconds converted to ns.
        long total = (long)(now - startTimeNs - AccelerationController.getInstance(false).accumulatedTime * 1e9);

        // Example: 50 ms elapsed and no accumulated time writes frames at offsets 0, 23.2 and 46.4
        // ms, leaving the next at 69.7 ms.
        while (nextSampleOffset < total) {
            NativeWrapper.getInstance().writeAudio(startTimeNs + nextSampleOffset, nextSampleOffset);
            // duration of one AAC frame (1024 samples at 44100 Hz) in ns
            nextSampleOffset += 23219954L;
        }
        // The loop leaves nextSampleOffset at least total, so the first term is never negative; a
        // pending skip that ends later wins. In the example above it is about 19.7 ms, posted as
        // 19 ms after integer division.
        long delayFor = Long.max(nextSampleOffset - total, skipUntil - now);

        audioHandler.postDelayed(() -> { pumpAudio(); }, delayFor / 1000000);
    }
}
