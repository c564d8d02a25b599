/*
 * Wraps a MessageDigest given at construction; the reference is final, but the digest itself
 * changes as data is fed to it.
 */
package digest;

import java.security.MessageDigest;

/** A digest being computed (SHA-256 for cache keys). */
public final class DigestStream {
    public final MessageDigest digest;

    public DigestStream(MessageDigest digest) {
        this.digest = digest;
    }
}
