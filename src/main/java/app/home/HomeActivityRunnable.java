/*
 * Runs deferred work against the home activity, with action choosing one of four tasks. Actions 0
 * and 1 forward to checkMirroringState and goBackToHomePage. Action 2 restarts playback of the
 * mirroring URL, first rewinding the web server's stream when a mirroring session is live. Any
 * other action queues a message dialog, but only while the activity is resumed and not destroyed.
 */
package app.home;

import android.util.Log;

import app.evvivia.StreamWebServer;
import app.evvivia.VideoStreamInput;
import app.cast.DeviceManager;

import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.roku.R;

public final class HomeActivityRunnable implements Runnable {
    public final int action;

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;

            switch (this.action) {
                case 0:
                    homeActivity.checkMirroringState();
                    return;
                case 1:
                    homeActivity.goBackToHomePage();
                    return;
                case 2: {
                    StreamWebServer webServer = homeActivity.getAndroidWebServer();
                    // A null server skips the rewind, but playback below still starts.
                    if (webServer != null) {
                        Log.d("AndroidWebServer", "web server reset");
                        // The stream is rewound only when a device session is active and mirroring
                        // is on. Otherwise the server is left as is.
                        if (DeviceManager.isCurrentSessionActive() && app.evvivia.MirrorSdk.mirrorActive) {
                            VideoStreamInput videoStream = webServer.videoStream;
                            Log.d("VideoStream", "startDrainingTempFile");
                            videoStream.replaying = true;
                            videoStream.bufferLength = 0L;
                            // The three counters are zeroed together with replaying set to true,
                            // so the replay state starts from position zero. The server's
                            // resetPending flag is raised last.
                            videoStream.bufferOffset = 0;
                            videoStream.replayIndex = 0;
                            webServer.resetPending = true;
                        }
                    }
                    // nanoTime is monotonic, so this start time is meaningful only when compared
                    // with other nanoTime readings, not as a wall-clock time.
                    homeActivity.setMirroringStartTime(System.nanoTime());
                    Log.d("TEST", "startTime ");
                    DeviceManager.getInstance().play(homeActivity.getMirroringUrl());
                    return;
                }
                default:
                    // Skipping the dialog in other lifecycle states avoids building it for an
                    // activity that is paused or gone.
                    if (homeActivity.isHomeResumed() && !homeActivity.isDestroyed()) {
                        try {
                            String message = homeActivity.getString(R.string.please_allow_connection_on_samsung_tv);
                            homeActivity.setPendingDialog(homeActivity.createMessageDialog(message));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
            }

    }

    public final HomeActivity activity;

    public HomeActivityRunnable(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
