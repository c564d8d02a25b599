/*
 * Builds an AudioRecord that captures other apps' playback through the given MediaProjection. It
 * tries each listed encoding in turn and keeps the first one whose format and record build without
 * an exception. If every attempt fails, audioRecord is null, so callers must check it before use.
 */
package app.encoder;

import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.util.Log;

public final class AudioCapture {
    /**
     * The order sets preference, because the loop stops at the first success.
     */
    public final int[] encodings = { 2, 3, 22};
    public AudioRecord audioRecord;
    public final MediaProjection mediaProjection;

    public AudioCapture(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
        Log.d("b", "createAudioRecord");
        AudioRecord record = null;
        for (int i = 0; i < encodings.length; i++) {
            final int encoding = encodings[i];
            Log.d("b", "createAudioRecord with encoding=" + encoding);
            try {
                final AudioRecord.Builder builder = new AudioRecord.Builder();

                AudioFormat.Builder formatBuilder = new AudioFormat.Builder();
                AudioFormat format = null;
                // an unsupported encoding leaves format null so the next one is tried
                boolean encodingSet = true;
                try {
                    formatBuilder.setEncoding(encoding);
                } catch (Exception e) {
                    encodingSet = false;
                }
                if (encodingSet) {
                    formatBuilder.setSampleRate(44100);
                    formatBuilder.setChannelMask(12);
                    format = formatBuilder.build();
                }
                if (format != null) {
                    builder.setAudioFormat(format);
                    // One mebibyte (1048576 bytes) of capture buffer.
                    builder.setBufferSizeInBytes(1048576);

                    final AudioPlaybackCaptureConfiguration.Builder builder2 = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
                    builder2.addMatchingUsage(1);
                    builder2.addMatchingUsage(14);
                    builder2.addMatchingUsage(0);
                    builder.setAudioPlaybackCaptureConfig(builder2.build());

                    record = builder.build();
                } else {
                    record = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                record = null;
            }

            if (record != null) {
                break;
            }
        }

        audioRecord = record;
    }
}
