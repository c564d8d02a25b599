/*
 * Robolectric tests of the Remote Config set-up started by AppStateManager(0), run with no backend
 * by seeding the FetchHandler's fetched values and last-fetch time. With a fetch time of now, the
 * stored values fall within the one-hour minimum interval the set-up writes. They are activated
 * and enabled becomes true. With a fetch time of 0, nothing is activated and getLong falls back to
 * its default of 0.
 */
package app.evvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fetch.FetchHandler;

/** The Remote Config set-up the splash screen starts (AppStateManager kind 0). */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigSetupTest {

    /** What the manifest's FirebaseInitProvider does when the app starts. */
    @Before
    public void setUp() {
        // The guard stops a second test from initializing the default FirebaseApp again, which
        // would throw.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s; unlike the TV tests' helper it asserts nothing,
     * and each test checks its own outcome afterwards.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void setUpStoresTheHourIntervalAndActivatesAConfigFetchedWithinIt() throws Exception {
        FetchHandler fetch = FirebaseRemoteConfig.getInstance().fetchHandler;
        // Values placed in fetchedConfigs act as the last fetch's result, giving activation
        // something to publish.
        fetch.fetchedConfigs.values = Collections.singletonMap("mirror_minutes", "5");
        // A last-fetch time of now puts the stored fetch inside the interval, so it is used
        // without a server.
        fetch.metadata.prefs.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis()).commit();

        AppStateManager manager = new AppStateManager(0);
        // enabled becomes true only once activation has completed.
        await(() -> manager.enabled);

        assertTrue(manager.enabled);
        assertEquals(5L, FirebaseRemoteConfig.getInstance().getLong("mirror_minutes"));
        // The set-up writes a one-hour minimum fetch interval, 3600 s, into the metadata prefs.
        assertEquals(3600L, fetch.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", 0));
    }

    @Test
    public void withNoBackendAnExpiredConfigIsNotActivated() throws Exception {
        FetchHandler fetch = FirebaseRemoteConfig.getInstance().fetchHandler;
        fetch.fetchedConfigs.values = Collections.singletonMap("trial_minutes", "7");
        // Time 0 is older than any one-hour window, so the stored values count as expired.
        fetch.metadata.prefs.edit().putLong("last_fetch_time_in_millis", 0L).commit();

        AppStateManager manager = new AppStateManager(0);
        // Waits for the interval to be written, which happens even though activation does not.
        await(() -> fetch.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", 0) == 3600L);
        // A short sleep and a final idle let any late activation run, so the false check is not
        // made too early.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(manager.enabled);
        // getLong returns 0 for a key with no activated value.
        assertEquals(0L, FirebaseRemoteConfig.getInstance().getLong("trial_minutes"));
    }
}
