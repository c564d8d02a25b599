/*
 * A thread that pushes audio for one track while recording runs. The constructor records on the
 * muxer whether captured audio exists. run() then takes one of two paths. For an AudioFileEncoder
 * it calls feedSamples until the encoder is inactive or out of samples. For an AacAudioEncoder it
 * reads PCM from the AudioRecord, queues it into the codec with a timestamp taken from the byte
 * count, and drains output after each chunk.
 */
package app.encoder;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.util.Log;

import encoder.TrackEncoder;

import java.nio.ByteBuffer;

/**
 * Pump thread of an audio track while it records: for AacAudioEncoder it feeds the captured audio
 * to the AAC codec, for AudioFileEncoder it sends the file's samples to the muxer.
 */
public final class AudioPumpThread extends Thread {
    public final TrackEncoder encoder;

    public AudioPumpThread(TrackEncoder encoder) {
        super("AudioPump");
        this.encoder = encoder;
        // This runs in the constructor, before start(), so the muxer knows whether audio is
        // present before any sample arrives.
        if (encoder instanceof AacAudioEncoder) {
            RecordingMuxer muxer = encoder.muxerRef.get();
            AudioCapture capture = ((AacAudioEncoder) encoder).capture;
            if (muxer != null) {
                muxer.hasAudio = capture != null && capture.audioRecord != null;
            }
        }
    }

    @Override
    public void run() {
        if (encoder instanceof AudioFileEncoder) {
            AudioFileEncoder fileEncoder = (AudioFileEncoder) encoder;
            ByteBuffer buffer = ByteBuffer.allocate(fileEncoder.bufferSize);
            // One buffer of the encoder's bufferSize is reused for every feed.
            while (fileEncoder.active && fileEncoder.hasMoreSamples) {
                AudioFileEncoder.feedSamples(fileEncoder, buffer);
            }
            return;
        }
        AacAudioEncoder aacEncoder = (AacAudioEncoder) encoder;
        AudioRecord record = aacEncoder.capture == null ? null : aacEncoder.capture.audioRecord;
        // With no capture or no AudioRecord, the thread ends without touching the codec.
        if (record == null) {
            Log.w("AacAudioEncoder", "no audio to capture");
            return;
        }
        record.startRecording();
        try {
            long startNs = System.nanoTime();
            long bytesRead = 0;
            byte[] pcm = new byte[4096];
            while (aacEncoder.active) {
                MediaCodec codec = aacEncoder.codec;
                // A null codec ends the loop, which covers the codec being released while the
                // thread runs.
                if (codec == null) {
                    break;
                }
                int read = record.read(pcm, 0, pcm.length);
                // An empty read or an error code is skipped, and the loop retries while the
                // encoder is active.
                if (read <= 0) {
                    continue;
                }
                // The 10000 µs timeout keeps the loop responsive to active being cleared.
                int index = codec.dequeueInputBuffer(10000);
                while (index < 0 && aacEncoder.active) {
                    // Taking the output frees the codec to take more input.
                    aacEncoder.onDataSent();
                    index = codec.dequeueInputBuffer(10000);
                }
                if (index >= 0) {
                    ByteBuffer input = codec.getInputBuffer(index);
                    input.clear();
                    // Copies no more than the input buffer holds, so an oversized read cannot
                    // overflow it.
                    input.put(pcm, 0, Math.min(read, input.remaining()));
                    // 44.1 kHz, 2 channels of 16 bits: 176400 bytes a second.
                    long timeUs = (startNs / 1000) + bytesRead * 1000000L / 176400;
                    codec.queueInputBuffer(index, 0, input.position(), timeUs, 0);
                    bytesRead += read;
                }
                aacEncoder.onDataSent();
            }
        } catch (IllegalStateException e) {
            Log.d("AacAudioEncoder", "codec stopped");
        } finally {
            // The recorder is stopped on every exit path after startRecording.
            record.stop();
        }
    }
}
