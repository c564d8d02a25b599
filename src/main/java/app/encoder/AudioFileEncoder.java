/*
 * Copies compressed audio samples from a media file straight into the recording muxer.
 * addAudioFile opens the file with a MediaExtractor, selects its first audio track, works out a
 * PCM buffer size and replaces the decoder codec. startRecording fixes the time base, waits for
 * the muxer and starts an AudioPumpThread. feedSamples moves one sample per call from the
 * extractor to the muxer and updates hasMoreSamples and lastSampleTimeUs. prepare only logs, so
 * the codec exists only after a file with an audio track has been added.
 */
package app.encoder;

import encoder.TrackEncoder;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.fentalin.abtvandroidmirrortotvsdk.videocore.MediaPlayerService;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.evvivia.FileLogger;

public final class AudioFileEncoder
    extends TrackEncoder {
    public int bufferSize;
    public int channelCount;
    
    public MediaExtractor extractor;
    public int trackIndex;
    public String filePath = null;
    public boolean hasMoreSamples;
    /**
     * Set on the first startRecording only; later starts keep the same base because the value is
     * then positive.
     */
    public long startTimeNs = -1L;    
    public long lastSampleTimeUs;

    public AudioFileEncoder(RecordingMuxer muxer) {
        super(muxer, MediaPlayerService.encoderListener, false);
        FileLogger.log("MediaAudioFileEncoder", "MediaAudioFileEncoder");
        trackIndex = -1;
        hasMoreSamples = false;
    }

    @Override
    public final void prepare() {    	
    	FileLogger.log("MediaAudioFileEncoder", "prepare");
    }

    @Override
    public final void release() {
    	FileLogger.log("MediaAudioFileEncoder", "release");
    	super.release();
    }

    @Override
    public final void startRecording() {
    	FileLogger.log("MediaAudioFileEncoder", "startRecording");
    	super.startRecording();
        long now = System.nanoTime();
        if (startTimeNs <= 0L) {
            startTimeNs = now;
        }

        // Reset before each run to the negative of the constant AacAudioEncoder adds per AAC
        // frame.
        lastSampleTimeUs = -23219954L;

		final RecordingMuxer muxer = muxerRef.get();
		if (muxer == null) 
			return; // muxer was already gc'ed

		// Same 100 ms polling wait as the AAC encoder; an interrupt stops waiting and the pump
		// starts regardless.
		if (!muxer.isReady()) {
			synchronized (muxer) {
				while(!muxer.isStarted())
				try {
					Log.d("MediaAudioFileEncoder", "waiting for muxer");
					muxer.wait(100);
				} catch (final InterruptedException e) {
					break;
				}
			}
		}
	
		// Each call starts a new pump thread, and no reference to it is kept.
		final Thread t = new AudioPumpThread(this);
		t.start();
	}
	
	public static final int NO_FLAGS = 0;
	
	public static void feedSamples(AudioFileEncoder p_encoder, ByteBuffer p_audioData) {
		p_audioData.clear();
		// Read before advance() so the time belongs to the sample being copied.
		long presentationTimeUs = (p_encoder.extractor.getSampleTime() * 1000) + p_encoder.startTimeNs;
		int sampleSize = p_encoder.extractor.readSampleData(p_audioData, NO_FLAGS);
		// advance returns false once the track is exhausted, which clears hasMoreSamples.
		p_encoder.hasMoreSamples = p_encoder.extractor.advance();

		// readSampleData returns a negative size when no sample is left, so nothing is written
		// then.
		if (sampleSize > 0) {
			RecordingMuxer muxer = p_encoder.muxerRef.get();
			muxer.writeSample(sampleSize, presentationTimeUs, p_audioData);
			p_encoder.onDataSent();

			// Stores the offset from startTimeNs, which here equals the extractor sample time
			// times 1000.
			p_encoder.lastSampleTimeUs = presentationTimeUs - p_encoder.startTimeNs;
		}
	}
	
	public final void addAudioFile(String p_audioFilePath) {
		FileLogger.log("MediaAudioFileEncoder", "audio file adding " + p_audioFilePath);
		// State is reset first, so a null path or a file without an audio track leaves
		// hasMoreSamples false; the previous codec is replaced only when a track was found.
		hasMoreSamples = false;		
		filePath = p_audioFilePath;
		trackIndex = -1;
		if (filePath != null)
			buildMediaExtractor();

		if (trackIndex >= 0) {
			if (codec != null) {
				codec.stop();
				codec.release();
			}
			codec  = buildMediaCodec();
			hasMoreSamples = true;
		}
	}
	
	private void buildMediaExtractor() {  	
		FileLogger.log("MediaAudioFileEncoder", "buildMediaExtractor");
    	extractor = new MediaExtractor();
    	trackIndex = -1;
        try {  
    		extractor.setDataSource(filePath);
            
            int trackCount = extractor.getTrackCount();  
            // find the first audio track
            for (int i = 0; i < trackCount; i++) {
            	MediaFormat format = extractor.getTrackFormat(i);
	            String mime = format.getString(MediaFormat.KEY_MIME);
	            // The first track whose MIME type starts with audio/ is used; later tracks are
	            // ignored.
	            if (mime.startsWith("audio/")) {
	                trackIndex = i;
	                break;
	            }
            }
            if (trackIndex >= 0) {
                extractor.selectTrack(trackIndex);
                MediaFormat format = extractor.getTrackFormat(trackIndex);
                
    			channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);                
                // Any channel count other than 1 is treated as stereo.
                int channel = channelCount ==1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
                int minBuffSize =  
                  AudioTrack.getMinBufferSize(format.getInteger(MediaFormat.KEY_SAMPLE_RATE),   
                                            channel,
                                            AudioFormat.ENCODING_PCM_16BIT);
                int maxBuffSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE); 

                // Four times the AudioTrack minimum for 16-bit PCM, or the track's max input size
                // when the minimum query returns a non-positive error value.
                bufferSize = minBuffSize > 0 ? minBuffSize * 4 : maxBuffSize;  
                // 4 x minimum buffer size, capped at the track's maximum input size
                if (bufferSize > maxBuffSize)  
                    bufferSize = maxBuffSize; 
                
                // Rounds down to whole PCM frames of channelCount * 2 bytes; e.g. 4 × 2600 =
                // 10400, capped at a max of 9999, then for mono 9999 / 2 * 2 = 9998.
                bufferSize = bufferSize / (channelCount * 2) * (channelCount * 2);
            }
        } catch (IOException e) {
            // On an IOException trackIndex stays -1, so addAudioFile builds no codec.
            Log.w("MediaAudioFileEncoder", e);
        }  
    }

    /**
     * Builds a decoder for the track's own MIME type, configured with the track format and no
     * output surface; returns null if creation fails.
     */
    private MediaCodec buildMediaCodec() {
    	MediaCodec ret = null;
    	
		if (trackIndex >= 0) {
    		MediaFormat format = extractor.getTrackFormat(trackIndex);
    		String mime = format.getString(MediaFormat.KEY_MIME);
    	    
	        try {
				ret = MediaCodec.createDecoderByType(mime);
	            ret.configure(format, null, null, 0);
	            ret.start();
			} catch (IOException e) {
				Log.w("MediaAudioFileEncoder", e);
			}
		}
		
		return ret;
    }
}
