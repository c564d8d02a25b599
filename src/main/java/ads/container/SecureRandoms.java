/*
 * Shares one SecureRandomThreadLocal across the process as a static constant.
 */
package ads.container;

public final class SecureRandoms {
    public static final v7.SecureRandomThreadLocal threadLocal = new v7.SecureRandomThreadLocal();
}
