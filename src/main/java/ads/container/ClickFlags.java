/*
 * Declares one Flag, off by default, for logging click attestation failures.
 */
package ads.container;

public final class ClickFlags {
    public static final Flag LOG_ATTESTATION_FAILURES = new Flag("gads:click_attestation_failure_log:enabled", Boolean.FALSE);
}
