/*
 * Measures how far the cast device's reported playback position lags behind locally elapsed stream
 * time, and schedules bounded skips to close that gap. The constructor picks the margin, step and
 * skip cap for the current device type. setPlaybackStartTime fixes the reference stamp. Repeated
 * update() calls compute latency and either schedule a skip (raising the margin) or slowly lower
 * it. flushPendingSkip folds the pending skip into accumulatedTime and sends the total to the
 * native layer. All state lives in public fields of a shared instance.
 */
package app.encoder;

import android.util.Log;

import app.evvivia.FileLogger;
import app.cast.DeviceManager;
import app.cast.DlnaRenderer;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;

public final class AccelerationController {
    /**
     * Seconds chosen by update() but not yet committed. While it is 0.1 or more, update()
     * schedules no further skip.
     */
    public double pendingSkip = 0;
    public long lastSkipTime = -1, skipUntil, accelDetectCount, positionThreshold;
    public boolean accelEnabled = true;

    public long position = -1, lastAccelStamp = -1, lastNanoTime;

    /**
     * Total seconds committed by flushPendingSkip. It is subtracted from elapsed time in update(),
     * so each flush lowers the next latency by the amount skipped.
     */
    public double accumulatedTime = 0;
    public double streamTime, latency;
    public double maxAccelSeconds = 2, accelMargin = 1.5, maxMargin = 2;
    public double marginStep = 0.5;
    public static AccelerationController instance;

    public static AccelerationController getInstance(boolean shouldReset) {
        // Passing true replaces the instance, discarding accumulated skip time and margins.
        if (instance == null || shouldReset) {
            instance = new AccelerationController();
        }
        return instance;
    }

    public AccelerationController() {
        // Only the first matching branch applies. Philips, or an active session with no earlier
        // match, turns skipping off entirely.
        if (DeviceManager.isRokuCurrent()) {
            accelMargin = 6.0;
            maxMargin = 4.0;
            marginStep = 0.25;
        } else if (DeviceManager.instance != null && DeviceManager.instance.currentDevice != null && DeviceManager.instance.currentDevice.alias != null && DeviceManager.instance.currentDevice.alias.toUpperCase().contains("FIRETV")) {
            accelMargin = 3.0;
            maxMargin = 10.0;
        } else if (DeviceManager.isLgCurrent()) {
            if (DeviceManager.isCurrentSessionActive()) {
                accelMargin = 3.0;
                maxAccelSeconds = 0.5;
            } else {
                accelMargin = 5.0;
                maxMargin = 10.0;
                maxAccelSeconds = 0.5;
            }
            marginStep = 0.2;
        } else if (DeviceManager.isTclCurrent()) {
            accelMargin = 4.0;
            maxMargin = 10.0;
        } else if (DeviceManager.isHisenseCurrent()) {
            accelMargin = 6.0;
            maxMargin = 10.0;
        } else if (DeviceManager.isPanasonicCurrent()) {
            Log.d("AccelarationController", "settings for panasonic");
            accelMargin = 6.0;
            maxMargin = 3.0;
        } else if (DeviceManager.isPhilipsCurrent()) {
            Log.d("AccelarationController", "settings for a DLNA Philips TV");
            accelEnabled = false;
        } else if (DeviceManager.isCurrentSessionActive()) {
            accelEnabled = false;
        }

        lastNanoTime = -1;
        skipUntil = 0;
        accelDetectCount = 6;
        positionThreshold = 10;
    }

    /** The stream's start, from which update() measures the stream time. */
    public final void setPlaybackStartTime(long nanoTime) {
        lastAccelStamp = nanoTime;
    }

    public final void update() {
        DlnaRenderer device = DeviceManager.getInstance().currentDevice;
        position = device == null ? 0 : device.lastSeenTime;
        if (position > 0) {
            lastNanoTime = System.nanoTime();
        }
        // Elapsed nanoseconds since the start stamp, minus skipped time. It only advances while
        // the device reports a positive position, because lastNanoTime is refreshed only then.
        streamTime = lastNanoTime - (lastAccelStamp + (accumulatedTime * 1000000000.0));
        // Example: 30 s elapsed, accumulatedTime 2, position 25 gives streamTime 28e9 and latency
        // 3 s.
        latency = (streamTime - position * 1000000000.0) / 1000000000.0;

        long t = System.nanoTime();
        boolean shouldSkip = false;

        // when latency exceeds the margin, schedule a skip of at most maxAccelSeconds
        if (position > positionThreshold && accelEnabled) {
            // Requires at least positionThreshold seconds since the start stamp, at least 4 s
            // since the last skip window ended, and no uncommitted skip.
            if (latency > accelMargin && t > lastAccelStamp + positionThreshold * 1000000000.0 && t > skipUntil + 4 * 1000000000.0 && pendingSkip < 0.1) {

                // Example: latency 4, margin 1.5 gives 2.5, clamped to maxAccelSeconds 2.
                // skipUntil becomes t plus 2e9 and the margin rises to 2.0.
                double maybeSkipSeconds = latency - accelMargin;
                if (maybeSkipSeconds > maxAccelSeconds) {
                    maybeSkipSeconds = maxAccelSeconds;
                }
                long maybeSkipLong = (long) (maybeSkipSeconds * 1000000000.0);

                skipUntil = t + maybeSkipLong;
                pendingSkip = maybeSkipSeconds;

                accelMargin += marginStep;
                accelDetectCount++;
                FileLogger.log("AccelarationController", "stream time= " + streamTime + "pos= " + position + "latency=" + latency + ", acc time in sec=" + maybeSkipSeconds + ",acc margin=" + accelMargin);
                Log.d("AccelarationController", "skipping input for muxer from " + t / 1000000000.0 + " to " + skipUntil / 1000000000.0);
                shouldSkip = true;
            }
        }
        // otherwise slowly shrink the margin back down to maxMargin
        if (!shouldSkip && accelEnabled && accelMargin > maxMargin && t > skipUntil + accelDetectCount * 1000000000.0 && t > accelDetectCount * 1000000000.0 + lastSkipTime) {
            accelMargin -= marginStep;
            // Keeps maxMargin as a floor. With default settings (1.5 against 2) no decrease
            // happens until skips have raised the margin above 2.
            if (accelMargin < maxMargin) {
                accelMargin = maxMargin;
            }

            lastSkipTime = t;
        }
        Log.v("AccelarationController", "latency" + latency + " streamTime" + streamTime + " accMargin " + accelMargin + " position" + position + " acuTime" + accumulatedTime);
    }

    public final void flushPendingSkip() {
        // Ignores near-zero amounts. Resetting to zero reopens the pendingSkip gate in update().
        if (pendingSkip > 0.001) {
            accumulatedTime += pendingSkip;
            Log.d("AccelarationController", "playbackAccelerationAccumulatedTime " + accumulatedTime + " added pending skippedTime " + pendingSkip);
            pendingSkip = 0;
            // Passes the whole accumulated total in nanoseconds, not just this increment.
            NativeWrapper.getInstance().m((long) (accumulatedTime * 1000000000.0));
        }
    }
}
