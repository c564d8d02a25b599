/*
 * A static instance that holds one ExposureReporter, created at class load.
 */
package runtime;

import ads.container.ExposureReporter;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    public final ExposureReporter exposureReporter = new ExposureReporter();
}
