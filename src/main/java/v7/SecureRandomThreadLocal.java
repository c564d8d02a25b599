/*
 * Gives each thread its own SecureRandom, created lazily on that thread's first get().
 */
package v7;

import java.security.SecureRandom;

public final class SecureRandomThreadLocal extends ThreadLocal<SecureRandom> {
    @Override
    protected SecureRandom initialValue() {
        return new SecureRandom();
    }
}
