/*
 * Captures the device screen, with optional audio, through MediaProjection and encodes it into a
 * shared RecordingMuxer from a foreground service. onCreate posts the foreground notification and
 * retries on failure. An ACTION_START intent that arrives while no muxer exists picks an output
 * size from the quality extra and a bit rate from the current device type. It then builds a
 * ScreenVideoEncoder and an AacAudioEncoder on a new muxer, prepares and then starts both tracks,
 * and logs one-time analytics events. onDestroy stops and detaches both tracks and clears the
 * muxer, and the static muxer guarded by muxerLock makes a repeated start leave a running capture
 * alone.
 */
package com.fentalin.abtvandroidmirrortotvsdk.videocore;

import app.evvivia.FileLogger;
import app.evvivia.FirebaseEventLogger;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import analytics.Analytics;

import app.cast.DeviceManager;

import app.encoder.AacAudioEncoder;
import app.encoder.AudioCapture;
import app.encoder.RecordingMuxer;
import encoder.ScreenVideoEncoder;
import encoder.TrackEncoder;

import com.fentalin.roku.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.content.ContextCompat;

import java.io.IOException;

public class ScreenRecorderService extends Service {

    /**
     * Guards creation and teardown of the static muxer so that a start and a destroy never act on
     * it at once; both paths take muxerLock before the muxer's own monitor.
     */
    public static final Object muxerLock = new Object();
    public boolean withAudio;
    public NotificationManager notificationManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        FileLogger.log("ScreenRecorderService", "onCreate:");
        startForegroundNotification(3);
    }

    /**
     * Posts the notification under id 123. If startForeground throws, the method recurses with one
     * less retry, so onCreate's 3 gives four tries in all. After the last failure it tries a bare
     * ongoing notification once and sends the failures to Crashlytics.
     */
    public final void startForegroundNotification(int retries) {
        String NOTIFICATION_CHANNEL_ID = "com.fentalin.firetv";
        String channelName = getString(R.string.app_name);
        // Creating the channel again with the same ID on each retry does not add a second channel.
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(notificationChannel);

        Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText("sampleText");
        Notification notification = notificationBuilder.build();
        ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION);
        try {
            startForeground(123, notification);
        } catch (Exception e) {
            if(retries>0) {
                startForegroundNotification(retries-1);
            }
            else {
                try {
                    Notification.Builder builder = new Notification.Builder(this);
                    builder.setOngoing(true);
                    Notification notificationBuild = builder.build();
                    startForeground(123, notificationBuild);
                } catch (Exception inner) {
                    FirebaseCrashlytics.getInstance().recordException(inner);
                    FirebaseCrashlytics.getInstance().log(inner.getLocalizedMessage());
                    FirebaseCrashlytics.getInstance().sendUnsentReports();
                }
                // The first failure is recorded after the fallback attempt, whether or not that
                // attempt succeeded.
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().log(e.getLocalizedMessage());
                FirebaseCrashlytics.getInstance().sendUnsentReports();
            }
        }

        // Kept so onDestroy can cancel through it; onDestroy nulls it afterwards.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public final void onDestroy() {
        FileLogger.log("ScreenRecorderService", "onDestroy:");
        Log.v("ScreenRecorderService", "stopScreenRecord:sMuxer=" + muxer);
        // Under both locks, the video track is stopped before the audio track and each muxer field
        // is nulled right after, so a later start finds muxer null and builds a fresh pipeline.
        synchronized (muxerLock) {
            RecordingMuxer stoppingMuxer = muxer;
            if (stoppingMuxer != null) {
                synchronized (stoppingMuxer) {
                    TrackEncoder trackVideoEncoder = stoppingMuxer.videoEncoder;
                    if (trackVideoEncoder != null) {
                        trackVideoEncoder.stopRecording();
                    }
                    stoppingMuxer.videoEncoder = null;
                    TrackEncoder trackAudioEncoder = stoppingMuxer.audioEncoder;
                    if (trackAudioEncoder != null) {
                        trackAudioEncoder.stopRecording();
                    }
                    stoppingMuxer.audioEncoder = null;
                }
                muxer = null;
            }
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
        // stop notification
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(R.string.app_name);
            this.notificationManager = null;
        }
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Non-null while a capture runs; ACTION_START builds a pipeline only when it is null, so
     * repeated starts do not stack captures.
     */
    public static RecordingMuxer muxer;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ScreenRecorderService", "onStartCommand:intent=" + intent);
        // A null intent has no action, so it falls through without starting anything.
        final String action = intent != null ? intent.getAction() : null;
        if ("com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.ACTION_START".equals(action)) {
            Log.d("ScreenRecorderService", "startScreenRecord:sMuxer=" + muxer);
            synchronized (muxerLock) {
                if (muxer == null) {
                    // The result code defaults to -1 when missing; the code and the data intent go
                    // straight to getMediaProjection, which may return null when they do not form
                    // a valid grant.
                    final int resultCode = intent.getIntExtra(
                            "com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.EXTRA_RESULT_CODE", -1);
                    final Intent mediaProjectionData = intent.getParcelableExtra(
                            "mediaProjectionData");
                    withAudio = intent.getBooleanExtra("withAudio", false);
                    String qualityString = intent.getStringExtra("qualityString");
                    if (qualityString == null) {
                        qualityString = "1080p";
                        Log.d("ScreenRecorderService", "qualityString null");
                    }
                    // Output defaults to 1920x1080; "420p" and "360p" map to 640x360 and "720p"
                    // maps to 1280x720, compared case-insensitively, and any other string keeps
                    // 1080p.
                    int videoHeight = 1080;
                    int videoWidth = 1920;
                    if (qualityString.equalsIgnoreCase("420p") || qualityString.equalsIgnoreCase("360p")) {
                        videoHeight = 360;
                        videoWidth = 640;
                    } else if (qualityString.equalsIgnoreCase("720p")) {
                        videoHeight = 720;
                        videoWidth = 1280;
                    }
                    try {
                        MediaProjection mediaProjection = ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, mediaProjectionData);
                        if (mediaProjection != null) {
                            DisplayMetrics metrics = getResources().getDisplayMetrics();

                            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            Point realSize = new Point();
                            // getRealSize reports the full display without subtracting system
                            // decorations, and this size goes to the video encoder along with the
                            // output size and density.
                            wm.getDefaultDisplay().getRealSize(realSize);
                            Log.v("ScreenRecorderService", String.format("startRecording:(%d,%d)(%d,%d)",
                                    metrics.widthPixels, metrics.heightPixels, videoWidth, videoHeight));
                            try {
                                muxer = new RecordingMuxer();
                                // Default is 8000000; isRokuCurrent() gives (int)(4000000 * 0.8) =
                                // 3200000 and isTclCurrent() gives (int)(4000000 * 0.666666) =
                                // 2666664.
                                int bitRate = 8000000;
                                if (DeviceManager.isRokuCurrent()) {
                                    bitRate = (int) (4000000 * 0.8);
                                } else if (DeviceManager.isTclCurrent()) {
                                    bitRate = (int) (4000000 * 0.666666);
                                }
                                // The encoder objects are not kept here; the prepare and start
                                // steps below reach them through the muxer's videoEncoder and
                                // audioEncoder fields.
                                new ScreenVideoEncoder(muxer, mediaProjection, videoWidth, videoHeight, metrics.densityDpi,
                                        realSize.x, realSize.y,
                                        bitRate);
                                AudioCapture audioCapture = new AudioCapture(mediaProjection);
                                // The same projection backs both the screen encoder and the
                                // AudioCapture, and withAudio is passed to the audio encoder.
                                new AacAudioEncoder(muxer, audioCapture, withAudio);
                                RecordingMuxer preparingMuxer = muxer;
                                // All tracks are prepared before any track is started, and each
                                // phase runs under the muxer's monitor.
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
                                // The flag in the package-named preferences file makes these
                                // events fire only on the first successful start, as long as the
                                // flag stays stored; it is written before the events are sent.
                                SharedPreferences pref = getSharedPreferences(getApplicationInfo().packageName, Context.MODE_PRIVATE);
                                if(!pref.getBoolean("audioVideoLoggedFirebase", false)) {
                                    pref.edit().putBoolean("audioVideoLoggedFirebase", true).apply();
                                    Bundle mirrorBundle = new Bundle();
                                    // Event 15 is sent when the AudioCapture holds a projection
                                    // and 13 when it does not; then 16 or 14 follows, depending on
                                    // the muxer's hasAudio.
                                    if(audioCapture.mediaProjection == null) {
                                        FirebaseEventLogger.logEvent(mirrorBundle, 13);
                                    }
                                    else {
                                        FirebaseEventLogger.logEvent(mirrorBundle, 15);
                                    }
                                    Bundle mirrorBundleAudioStatus = new Bundle();
                                    if(muxer.hasAudio) {
                                        FirebaseEventLogger.logEvent(mirrorBundleAudioStatus, 16);
                                    }
                                    else {
                                        FirebaseEventLogger.logEvent(mirrorBundleAudioStatus, 14);
                                    }
                                }
                            } catch (IOException e) {
                                Log.e("ScreenRecorderService", "startScreenRecord:", e);
                            }
                        } else {
                            Log.w("ScreenRecorderService", "no mediaprojection");
                        }
                    } catch (Exception e) {
                        FileLogger.log("ScreenRecorderService", "Exception: " + e.getMessage());
                    }
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the
        // recreated service can get a null intent, which the action check above ignores.
        return START_STICKY;
    }

    public static final Analytics encoderListener = new Analytics(24, null);


}
