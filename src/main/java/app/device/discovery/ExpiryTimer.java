/*
 * Tells whether more than a fixed number of milliseconds has passed since it was created, which
 * decides when a found device is due for re-verification.
 */
package app.device.discovery;

import com.connectsdk.service.airplay.auth.crypt.a_2;

public final class ExpiryTimer {
    public final long ttlMillis;
    public long lastSeenMillis;

    /**
     * A negative span is rejected, and the clock starts at construction.
     */
    public ExpiryTimer(long millis) {
        if (millis < 0L) {
            String message = a_2.q("Invalid timestamp=", millis);
            throw new IllegalArgumentException(message);
        } else {
            this.ttlMillis = millis;
            this.lastSeenMillis = System.currentTimeMillis();
        }
    }

    // A clock that went backwards also counts as expired and restarts the timer
    public final synchronized boolean isExpired() {
        long now = System.currentTimeMillis();
        boolean expired;
        if (now - this.lastSeenMillis < 0L) {
            expired = true;
        } else {
            expired = false;
        }

        if (expired) {
            this.lastSeenMillis = now;
        }

        // The limit is inclusive: with a 30000 ms span, 30000 ms after the start is still fresh
        // and 30001 ms is expired.
        if (!expired && now - this.lastSeenMillis <= this.ttlMillis) {
            expired = false;
        } else {
            expired = true;
        }

        return expired;
    }
}
