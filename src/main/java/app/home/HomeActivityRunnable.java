package app.home;

import android.util.Log;

import app.evvivia.StreamWebServer;
import app.evvivia.VideoStreamInput;
import app.cast.DeviceManager;

import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.roku.R;

/**
 * Action 0 checks the startup state, 1 refreshes the home state, 2 restarts mirroring, and any
 * other value shows the allow-connection prompt.
 */
public final class HomeActivityRunnable implements Runnable {
    public final int action;

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;

            switch (this.action) {
                case 0:
                    homeActivity.checkStartupState();
                    return;
                case 1:
                    homeActivity.refreshHomeState();
                    return;
                case 2: {
                    StreamWebServer webServer = homeActivity.webServer;
                    if (webServer != null) {
                        Log.d("AndroidWebServer", "web server reset");
                        // The stream buffers are rewound only while a device is connected and
                        // streaming, so that the server replays from the start of the temp file.
                        if (DeviceManager.isConnected() && DeviceManager.isStreaming()) {
                            VideoStreamInput videoStream = webServer.videoStream;
                            Log.d("VideoStream", "startDrainingTempFile");
                            videoStream.drainingTempFile = true;
                            videoStream.position = 0L;
                            videoStream.chunkIndex = 0;
                            videoStream.drainIndex = 0;
                            webServer.reset = true;
                        }
                    }
                    // The start time is taken just before mirroring starts, so timings measured
                    // from it include the mirror setup.
                    homeActivity.startTime = System.nanoTime();
                    Log.d("TEST", "startTime ");
                    DeviceManager.getInstance().startMirroring(homeActivity.mirrorRequest);
                    return;
                }
                default:
                    // Showing a dialog on a stopped or destroyed activity would fail, so the
                    // prompt is skipped there and exceptions are only logged.
                    if (!homeActivity.stopped && !homeActivity.isDestroyed()) {
                        try {
                            String message = homeActivity.getString(R.string.please_allow_connection_on_samsung_tv);
                            homeActivity.allowConnectionDialog = homeActivity.showAllowConnectionDialog(message);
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
