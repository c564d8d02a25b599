/*
 * Robolectric tests of the Cast path. The first test publishes a MediaRouter route carrying a
 * CastDevice bundle and expects DeviceManager to list it as a CastRenderer. It then plays a
 * stream, advances the main looper to see position and state reports, and stops the renderer,
 * expecting a new session that loads FileHelper.defaultMediaUri. The second test traces
 * CastImagePicker's choices. The controllers are static singletons, so tearDown clears them
 * between tests.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.storage.FileHelper;

/** The Google Cast job through the app's Cast classes, with a Cast route that the test publishes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastTest {
    /**
     * Static singletons survive between test methods in one JVM; nulling them keeps one test's
     * controller, discovery manager or media URI out of the next.
     */
    @After
    public void tearDown() {
        CastController.instance = null;
        CastDiscoveryManager.instance = null;
        DeviceManager.instance = null;
        FileHelper.defaultMediaUri = null;
    }

    @Test
    public void castRouteOpensSessionLoadsLiveQueueReportsProgressAndPlaysTrialMediaAfterExpiry() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so the later DeviceManager.getInstance call builds a manager that sees only this
        // test's route, not one left from an earlier test.
        DeviceManager.instance = null;
        // As SplashScreen starts them.
        CastDiscoveryManager.instance = new CastDiscoveryManager(app);
        // Unlike the discovery manager, the controller is kept if one already exists and created
        // only when absent.
        if (CastController.instance == null) CastController.instance = new CastController(app);

        Bundle extras = new Bundle();
        // putInBundle stores the device in the route extras, which is where the Cast framework
        // reads a CastDevice back from a route.
        new CastDevice("cast-7f3a", "Bedroom TV", "Chromecast", "127.0.0.1").putInBundle(extras);
        // The remote-playback control category marks the route as one that can play media on the
        // receiver.
        MediaRouter.getInstance(app).publishRoute(new MediaRouter.RouteInfo("cast-7f3a", "Bedroom TV", extras,
                "android.media.intent.category.REMOTE_PLAYBACK"));

        // A Cast alias is not the Roku app's: the device is offered under "Mirror for Chromecast".
        DeviceManager manager = DeviceManager.getInstance();
        // allDevices holds the route exactly once, and the same renderer is reached through
        // otherDevices on the next line.
        assertEquals(1, manager.allDevices.size());
        CastRenderer renderer = (CastRenderer) manager.otherDevices.get(0);
        assertEquals("Bedroom TV", renderer.friendlyName);
        assertEquals("CAST", renderer.alias);
        assertEquals("127.0.0.1", renderer.host);

        // The item is already loaded when the next lines read it, with no looper idling in
        // between.
        renderer.playUri("http://127.0.0.1:8080/mirror.ts");
        RemoteMediaClient client = CastController.instance.remoteMediaClient;
        MediaInfo media = client.getCurrentItem().getMedia();
        assertEquals("http://127.0.0.1:8080/mirror.ts", media.getContentId());
        // Expected for the .ts stream: MPEG transport stream content type, live stream type 2, and
        // a fixed metadata title.
        assertEquals("video/MP2T", media.getContentType());
        assertEquals(2, media.getStreamType());
        assertEquals("ScreenMirror", media.getMetadata().getString("com.google.android.gms.cast.metadata.TITLE"));

        // Advancing fake main-looper time by 2.1 s runs the scheduled progress callbacks, so
        // lastSeenTime reads 2 whole seconds of position and the state reads PLAYING.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(2, renderer.lastSeenTime);
        assertEquals("PLAYING", renderer.transportState);

        // Stopped for the expired trial: once the receiver reports it stopped, the session ends and
        // the trial media plays in a new one, as mp4.
        FileHelper.defaultMediaUri = "http://127.0.0.1:8080/trial.mp4";
        // defaultMediaUri is set before stop, because the trial media is loaded only after the
        // stop has been handled.
        renderer.stop("TrialExpired");
        // The stop, the end of the session and the new load all run as queued main-looper work
        // within 300 ms of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RemoteMediaClient trialClient = CastController.instance.remoteMediaClient;
        // assertNotSame shows that a new session with its own client was opened rather than the
        // first client being reused.
        assertNotSame(client, trialClient);
        assertEquals("http://127.0.0.1:8080/trial.mp4", trialClient.getCurrentItem().getMedia().getContentId());
        // The .mp4 URI goes out as video/mp4, unlike the MP2T type used for the mirror stream.
        assertEquals("video/mp4", trialClient.getCurrentItem().getMedia().getContentType());
    }

    @Test
    public void imagePickerTakesTheOnlyImageOrByHintTypeTheFirstOrSecond() {
        WebImage first = new WebImage(Uri.parse("http://127.0.0.1/a.png"));
        WebImage second = new WebImage(Uri.parse("http://127.0.0.1/b.png"));
        MediaMetadata one = new MediaMetadata(1);
        one.addImage(first);
        MediaMetadata two = new MediaMetadata(1);
        two.addImage(first);
        two.addImage(second);
        // Traced here: with one image, the first is returned whatever the hint; with two images,
        // hint type 0 picks the first and hint type 1 the second.
        CastImagePicker picker = new CastImagePicker(0);
        assertSame(first, picker.onPickImage(one, new ImageHints(1, 0, 0)));
        assertSame(first, picker.onPickImage(two, new ImageHints(0, 0, 0)));
        assertSame(second, picker.onPickImage(two, new ImageHints(1, 0, 0)));
    }
}
