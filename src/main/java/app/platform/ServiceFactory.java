/*
 * createBundle may return null, and PlatformCoreManager skips null bundles when loading.
 */
package app.platform;

public interface ServiceFactory {
    ServiceBundle createBundle();
}
