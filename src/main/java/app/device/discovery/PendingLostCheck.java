/*
 * Represents one scheduled lost check for a device on a channel, due a multiple of a base interval
 * after creation. Implementing Delayed lets it sit in a DelayQueue, which releases entries in
 * expiry order once getDelay reaches zero or less.
 */
package app.device.discovery;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import com.connectsdk.service.airplay.auth.crypt.a_2;

import text.StringBuilders;

import app.cymeren.client.ServiceUtils;

public final class PendingLostCheck implements Delayed {
    public final long expiryMillis;
    public final int multiplier;
    public final long intervalMillis;
    public final String uuid;
    public final String channel;

    public PendingLostCheck(int multiplier, long intervalMillis, String uuid, String channel) {
        if (intervalMillis < 0L) {
            String message = a_2.q("Invalid confirm interval, interval=", intervalMillis);
            throw new IllegalArgumentException(message);
        } else {
            // Only an upper bound of 4 is enforced on the multiplier, and DeviceLostTask relies on
            // this bound to stop doubling.
            boolean withinLimit = multiplier <= 4;
            if (!withinLimit) {
                String message = a_2.p("Input multiply factor exceeds maximum allowed multiple factor, factor=", multiplier);
                throw new IllegalArgumentException(message);
            } else if (ServiceUtils.isEmpty(uuid)) {
                String message = StringBuilders.concat("Invalid input uuid, uuid=", uuid);
                throw new IllegalArgumentException(message);
            } else if (ServiceUtils.isEmpty(channel)) {
                String message = StringBuilders.concat("Invalid input channel, channel=", channel);
                throw new IllegalArgumentException(message);
            } else {
                // The due time is fixed at construction; for example, multiplier 2 and interval
                // 60000 ms give now + 120000 ms.
                this.expiryMillis = System.currentTimeMillis() + (long) multiplier * intervalMillis;
                this.multiplier = multiplier;
                this.intervalMillis = intervalMillis;
                this.uuid = uuid;
                this.channel = channel;
            }
        }
    }

    @Override
    public final int compareTo(Delayed other) {
        // Ordering is defined only against other PendingLostCheck instances, and any other Delayed
        // throws, so the queue must hold only this type.
        if (other instanceof PendingLostCheck) {
            Long expiry = this.expiryMillis;
            return expiry.compareTo(((PendingLostCheck) other).expiryMillis);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return unit.convert(this.expiryMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
