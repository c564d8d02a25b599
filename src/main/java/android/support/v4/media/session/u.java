package android.support.v4.media.session;

import android.util.Log;

import androidx.recyclerview.widget.t1_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;
import app.cast.StateListener;
import app.encoder.AccelerationController;
import app.evvivia.FileLogger;
import app.evvivia.MirrorSdk;
import renderer.RokuRenderer;

/**
 * The receiver-app and Roku-socket callbacks (k is what they act on): the roles that
 * ObjectWrapper, which is not in the build, plays under this name (onStatus, onInstallStatus,
 * handlePlaybackUpdate as w, handleSocketError as v).
 */
public class u implements app.cast.StatusListener, app.cast.InstallListener {
    public final int kind;
    public Object k;

    public u(int kind, Object k) {
        this.kind = kind;
        this.k = k;
    }

    @Override
    public final void onStatus(int status) {
        FileLogger.log("KRenderer", "receiverAppStatus " + status);
    }

    /** The DIAL install answer: an installed app is launched, else the listener hears false. */
    @Override
    public final void onInstallStatus(boolean success) {
        FileLogger.log("KRenderer", "onReceiverAppInstallationStatusResult " + success);
        t1_2 impl = (t1_2) k;
        if (success) {
            DlnaRenderer.tryLaunchingReceiverApp((DlnaRenderer) impl.s, (StateListener) impl.k, 25);
        } else {
            ((StateListener) impl.k).onStateChanged(false);
        }
    }

    /** A line from the Roku receiver: {"position": seconds} and/or {"status": "playing"|...}. */
    public final void w(String data) {
        RokuRenderer renderer = (RokuRenderer) k;
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("position")) {
                renderer.position = obj.getLong("position");
                AccelerationController.getInstance(false).update();
                MirrorSdk.lastUpdateNanos = System.nanoTime();
            }
            if (obj.has("status")) {
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("finished")) {
                    status = "stopped";
                }
                if (!status.equalsIgnoreCase(renderer.state)) {
                    renderer.state = status;
                    if (renderer.state.equalsIgnoreCase("stopped")) {
                        if (renderer.playUpsellOnStop) {
                            renderer.playUpsellOnStop = false;
                            Log.d("RokuRenderer", "try to play upsell");
                            renderer.play(RokuRenderer.upsellItem);
                        }
                        if (renderer.socket != null) {
                            FileLogger.log("RokuRenderer", "closing socket on stop");
                            renderer.socket.close();
                            renderer.socket = null;
                        }
                    }
                    FileLogger.log("RokuRenderer", "new state is " + status);
                    DeviceManager.getInstance().updateTransportState();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** From the sixth socket error on, the channel is opened anew. */
    public final void v(IOException e) {
        RokuRenderer renderer = (RokuRenderer) k;
        if (++renderer.errorCount > 5) {
            FileLogger.log("RokuRenderer", " lots of error happening. Need to re init channel");
            RokuRenderer.reinitChannel(renderer);
        }
        FileLogger.log("RokuRenderer", "socket error " + e.getMessage());
    }
}
