/*
 * Robolectric tests of AccelerationController's per-alias tuning and catch-up. Each controller
 * comes from getInstance(true) after the current device's alias is set on DeviceManager. Latency
 * is the streaming time since setPlaybackStartTime minus the TV's lastSeenTime, and a large enough
 * lag queues a pending skip. flushPendingSkip moves that skip into accumulated time.
 */
package app.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccelerationControllerTest {
    private final DlnaRenderer tv = new DlnaRenderer();

    @After
    public void tearDown() {
        DeviceManager.instance = null;
    }

    /**
     * The alias and current device are set before getInstance(true), so each call picks up the
     * alias just set.
     */
    private AccelerationController controllerFor(String alias) {
        tv.alias = alias;
        DeviceManager.getInstance().currentDevice = tv;
        return AccelerationController.getInstance(true);
    }

    @Test
    public void rokuLaggingBehindSkipsOnceAndRaisesTheMargin() {
        AccelerationController controller = controllerFor("ROKU");
        assertEquals(6.0, controller.accelMargin, 0);
        assertEquals(4.0, controller.maxMargin, 0);
        // Streaming for 30 s while the TV shows second 20: 10 s behind, 4 s over the margin.
        controller.setPlaybackStartTime(System.nanoTime() - 30000000000L);
        tv.lastSeenTime = 20;
        controller.update();
        assertEquals(10.0, controller.latency, 0.5);
        assertEquals(2.0, controller.pendingSkip, 0);
        // skipUntil is a future nanoTime deadline that marks the skip window.
        assertTrue(controller.skipUntil > System.nanoTime());
        // The margin rises by 0.25, from 6 to 6.25, once the skip is queued.
        assertEquals(6.25, controller.accelMargin, 0);

        // The next position comes in the skip window: no second skip.
        long skipUntil = controller.skipUntil;
        controller.update();
        assertEquals(skipUntil, controller.skipUntil);

        // Traced: the 2 s pending skip is added to accumulatedTime, which goes from 0 to 2, and
        // pendingSkip returns to 0.
        controller.flushPendingSkip();
        assertEquals(2.0, controller.accumulatedTime, 0);
        assertEquals(0.0, controller.pendingSkip, 0);
    }

    @Test
    public void brandsGetTheirOwnMarginsAndPhilipsNoCatchUp() {
        // Margins differ per alias: accelMargin 3 for one, 4 for another, and a 0.5 s
        // maxAccelSeconds cap for a third.
        assertEquals(3.0, controllerFor("FireTV").accelMargin, 0);
        assertEquals(0.5, controllerFor("LGTVNative").maxAccelSeconds, 0);
        assertEquals(4.0, controllerFor("TCLTV").accelMargin, 0);
        AccelerationController philips = controllerFor("PhilipsTV");
        // With acceleration disabled, the same 10 s lag that queued a 2 s skip above queues none.
        assertFalse(philips.accelEnabled);
        philips.setPlaybackStartTime(System.nanoTime() - 30000000000L);
        tv.lastSeenTime = 20;
        philips.update();
        assertEquals(0.0, philips.pendingSkip, 0);
    }
}
