/*
 * Holds process-wide casting state as static LiveData and renderer lists, and turns
 * DeviceManager's transport state into MirrorState values. onTransportStateChanged reads the
 * current device's transport state, moves mirrorState to playing, transitioning or stopped, logs
 * an event on some of those changes and passes the playing flag to the native layer. loadDevices
 * copies DeviceManager's two device lists into the static lists and publishes them.
 * setCurrentRenderer publishes the chosen renderer and forwards it to DeviceManager. stopMedia
 * stops the current device and marks a media cast as stopped.
 */
package app.evvivia;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;

import java.util.ArrayList;

import org.fourthline.cling.support.model.TransportState;

abstract public class MirrorSdk {

    /**
     * Gates the latency event in ActionRunnable's branch 1.
     */
    public static boolean mirrorActive;
    public static final MutableLiveData<Object> mirrorState = new MutableLiveData<>();
    public static final MutableLiveData<Object> playerState = new MutableLiveData<>();
    public static final MutableLiveData<Object> castState = new MutableLiveData<>();
    public static final MutableLiveData<Object> deviceState = new MutableLiveData<>();
    /**
     * Cleared and refilled by loadDevices. The same list instance is republished each time, so
     * observers receive an identical object reference.
     */
    public static final ArrayList<DlnaRenderer> renderers = new ArrayList<DlnaRenderer>();
    public static final ArrayList<DlnaRenderer> otherRenderers = new ArrayList<>();
    public static MutableLiveData<Object> renderersLive = new MutableLiveData<>();
    public static MutableLiveData<Object> otherRenderersLive = new MutableLiveData<>();
    public static MutableLiveData<Object> currentRendererLive = new MutableLiveData<>();
    // The receiver-app status the TV picker got last (ReceiverStatusListener); the home screen's
    // StatusObserver mode 1 opens the install or starting dialog from it.
    public static final MutableLiveData<Object> appStatus = new MutableLiveData<>();
    public static final String TAG = "DummyMirrorToTVSDK";
    public static long mediaIdCounter = 1L;
    public static final MutableLiveData<Object> progressData = new MutableLiveData<>();

    /**
     * Uses setValue, so it must be called on the main thread. The new state is read from
     * DeviceManager rather than passed in.
     */
    public static void onTransportStateChanged() {
        TransportState newTransportState = DeviceManager.getInstance().transportState;
        FileLogger.log(TAG, "new TransportState val " + newTransportState.getValue() + " old val=" + mirrorState.getValue());
        if (newTransportState == TransportState.PLAYING) {
            // The event is logged only on the transitioning-to-playing change. Its key is the
            // current renderer's alias, or null if there is no renderer.
            if (mirrorState.getValue() == MirrorState.MIRRORING_TO_TV_TRANSITIONING) {
                Bundle bundle = new Bundle();
                DlnaRenderer renderer = (DlnaRenderer) currentRendererLive.getValue();
                bundle.putString(renderer != null ? renderer.alias : null, "");
                FirebaseEventLogger.logEvent(bundle, 6);
            }
            // Guarded because setValue notifies observers even when the value is unchanged.
            if (mirrorState.getValue() != MirrorState.MIRRORING_TO_TV_PLAYING) {
                mirrorState.setValue(MirrorState.MIRRORING_TO_TV_PLAYING);
            }
        } else if (newTransportState == TransportState.TRANSITIONING) {
            mirrorState.setValue(MirrorState.MIRRORING_TO_TV_TRANSITIONING);
        } else if (!newTransportState.getValue().equals("NONE")
                && !newTransportState.getValue().equals("MIRRORING_TO_TV_READY")
                && !newTransportState.getValue().equals("MIRRORING_TO_TV_BUFFERING")) {
            // This check makes the stop event fire once per stop rather than on each repeated
            // update.
            if (mirrorState.getValue() != MirrorState.MIRRORING_TO_TV_STOPPED) {
                FileLogger.log(TAG, "stopping with val=" + newTransportState.getValue());
                Bundle bundle = new Bundle();
                DlnaRenderer renderer = (DlnaRenderer) currentRendererLive.getValue();
                bundle.putString(renderer != null ? renderer.alias : null, "");
                FirebaseEventLogger.logEvent(bundle, 7);
                mirrorState.setValue(MirrorState.MIRRORING_TO_TV_STOPPED);
            }
        }
        // Runs after every branch, including the ignored values, so the native playing flag
        // follows every transport update.
        if (NativeWrapper.isInitialized()) {
            NativeWrapper.getInstance().setPlaying(newTransportState == TransportState.PLAYING);
        }
    }

    /**
     * Must be called on the main thread, since it publishes with setValue.
     */
    public static void loadDevices() {
        Log.d(TAG, "loadDevices");
        renderers.clear();
        ArrayList<DlnaRenderer> readyDevices = DeviceManager.getInstance().readyDevices;
        for (DlnaRenderer device: readyDevices) {
            renderers.add(device);
        }
        renderersLive.setValue(renderers);


        otherRenderers.clear();
        ArrayList<DlnaRenderer> otherDevices = DeviceManager.getInstance().otherDevices;
        for (DlnaRenderer device: otherDevices) {
            otherRenderers.add(device);
            Log.d(TAG, "OTHER_RENDERER_LIST " + device.friendlyName);
        }
        otherRenderersLive.setValue(otherRenderers);
    }


    public static void playMediaItem(String mediaItem, Integer mediaType) {
        String url = null;
        FileLogger.log(TAG, " trying to play media item: " + mediaItem + " of path: " + url + " of type: " + mediaType);
    }

    /**
     * Must be called on the main thread (setValue). Observers get the renderer before
     * DeviceManager does, and a null renderer is published and logged as "null".
     */
    public static void setCurrentRenderer(DlnaRenderer renderer) {
        currentRendererLive.setValue(renderer);

        FileLogger.log(TAG, "setCurRenderer" + (renderer != null ? renderer.friendlyName : null));
        DeviceManager.getInstance().setCurrentDevice(renderer);
    }

    /**
     * The only method here that publishes with postValue. It may run on any thread, and the
     * stopped state shows up to observers later.
     */
    public static void stopMedia(String mediaId) {

        Log.d(TAG, "stopPlayingMedia" + mirrorState.getValue());

        DlnaRenderer currentDevice = DeviceManager.getInstance().currentDevice;
        if (currentDevice != null) {
            currentDevice.stop(mediaId);
        } else {
            FileLogger.log("DeviceManager", "stop has been called but the current device is null");
        }
        // Only a media cast that is playing, paused or loading becomes MEDIA_CASTING_STOPPED.
        // Mirroring states are left to onTransportStateChanged.
        if (mirrorState.getValue() == MirrorState.MEDIA_CASTING_PLAYING ||
                mirrorState.getValue() == MirrorState.MEDIA_CASTING_PAUSED ||
                mirrorState.getValue() == MirrorState.MEDIA_LOADING) {
            mirrorState.postValue(MirrorState.MEDIA_CASTING_STOPPED);
        }
    }
}
