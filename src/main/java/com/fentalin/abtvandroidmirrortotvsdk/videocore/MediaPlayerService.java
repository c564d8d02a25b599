/*
 * Streams a chosen media item to a cast device from a background service. The first start command
 * that carries an intent brings up a stream server on the first free port from 8554 and hands a
 * URL under /mirror/ to DeviceManager to play. It then builds a RecordingMuxer with a
 * MediaItemEncoder and an AudioFileEncoder, prepares and starts its track encoders, and sets
 * recording. Once recording is set, later start commands only queue the new item on the existing
 * video encoder. onDestroy tears down whatever the first start created.
 */
package com.fentalin.abtvandroidmirrortotvsdk.videocore;

import app.evvivia.FileLogger;
import app.evvivia.StreamWebServer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.cast.DeviceManager;

import app.encoder.AudioFileEncoder;
import app.encoder.MediaItemEncoder;
import app.encoder.RecordingMuxer;
import encoder.TrackEncoder;

import java.io.IOException;

import dispatch.Dispatcher;

public class MediaPlayerService extends Service {

    public static final Dispatcher encoderListener = new Dispatcher(23);
    public MediaItemEncoder videoEncoder = null;
    public AudioFileEncoder mediaFileWriter = null;
    public StreamWebServer rtspServer = null;
    /**
     * Static, so the muxer from the latest setup is reachable outside the instance; the prepare
     * and start steps read its videoEncoder and audioEncoder track fields after the two encoders
     * are built on it.
     */
    public static RecordingMuxer muxer;
    public String mediaPath;
    public String mediaName;
    public int mediaType;
    /**
     * Set to true only after both track encoders are started; while it is true, start commands add
     * items instead of building a new pipeline.
     */
    public boolean recording = false;

    /**
     * Retries on IOException with the port raised by one each time, so 20 retries cover ports 8554
     * to 8574. Returns false once retries run out.
     */
    public final boolean startServer(int randRetries, int port) {
        // Each failure recurses with one less retry, so there are at most randRetries+1 attempts;
        // for example, if 8554 is busy and 8555 is free, the second call binds 8555 and returns
        // true.
        try {
            rtspServer = new StreamWebServer(this, port, null);
            rtspServer.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if(randRetries>0) return startServer(randRetries-1, port+1);
            return false;
        }
    }
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        FileLogger.log("MediaPlayerService", "onCreate");
    }


    @Override
    public final void onDestroy() {
        FileLogger.log("MediaPlayerService", "onDestroy");
        // Stops what the first start built: the stream server, the item encoder's draw loop, codec
        // and handler thread, and the audio writer.
        if (rtspServer != null) {
            rtspServer.stop();
        }
        if (videoEncoder != null) {
            // Capturing is cleared before the codec stops, and the looper is quit last with
            // quitSafely, so messages already due still run before the handler thread ends.
            videoEncoder.capturing = false;
            videoEncoder.stopRecording();
            videoEncoder.handler.getLooper().quitSafely();
        }
        if (mediaFileWriter != null) {
            mediaFileWriter.stopRecording();
        }
        super.onDestroy();
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        FileLogger.log("MediaPlayerService","onStartCommand flags " + flags + " startID"+startId);
        // A null intent carries no media extras, so nothing is built or queued and the call just
        // defers to the base class.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        mediaPath = intent.getStringExtra("media_path");
        mediaName = intent.getStringExtra("meida_name");
        // The type defaults to 1 when the extra is missing; type 3 is the only one that also feeds
        // the audio file writer below.
        mediaType = intent.getIntExtra("meida_type", 1);
        /* Read audio and video file */
        if(recording) {
            videoEncoder.addItem(mediaPath, mediaType, mediaName);
        }
        else {
            startServer(20, 8554);
            //RtspServer logic
            String THEURL = rtspServer.getServerUrl().toString();
            // The System.nanoTime() suffix gives each session a distinct path under /mirror/.
            String trueUrl = THEURL + "/mirror/" + System.nanoTime();

            DeviceManager.getInstance().play(trueUrl);

            try {
                muxer = new RecordingMuxer();
                // Default is 8000000; isRokuCurrent() gives 3200000 and isTclCurrent() gives
                // (int)(4000000 * 0.666666) = 2666664.
                int bitRate = 8000000;
                if (DeviceManager.isRokuCurrent()) {
                    bitRate = 3200000;
                } else if (DeviceManager.isTclCurrent()) {
                    bitRate = (int) (4000000 * 0.666666);
                }
                videoEncoder = new MediaItemEncoder(muxer, bitRate);
                mediaFileWriter = new AudioFileEncoder(muxer);
                RecordingMuxer preparingMuxer = muxer;
                // Both tracks are prepared under the muxer's monitor before any item is added, and
                // they are started only after that, so neither track starts before both are
                // prepared.
                synchronized (preparingMuxer) {
                    Log.d("n", "prepare muxer.");
                    TrackEncoder trackVideoEncoder = preparingMuxer.videoEncoder;
                    if (trackVideoEncoder != null) {
                        trackVideoEncoder.prepare();
                    }
                    TrackEncoder trackAudioEncoder = preparingMuxer.audioEncoder;
                    if (trackAudioEncoder != null) {
                        trackAudioEncoder.prepare();
                    }
                }
                videoEncoder.addItem(mediaPath, mediaType, mediaName);
                if (mediaFileWriter != null && mediaType == 3) {
                    mediaFileWriter.addAudioFile(mediaPath);
                }
                RecordingMuxer startingMuxer = muxer;
                synchronized (startingMuxer) {
                    TrackEncoder trackVideoEncoder = startingMuxer.videoEncoder;
                    if (trackVideoEncoder != null) {
                        trackVideoEncoder.startRecording();
                    }
                    TrackEncoder trackAudioEncoder = startingMuxer.audioEncoder;
                    if (trackAudioEncoder != null) {
                        trackAudioEncoder.startRecording();
                    }
                }
                recording = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
