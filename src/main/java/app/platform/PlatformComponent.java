package app.platform;

import app.platform2.PlatformManager;

/** The platform's configuration object (PlatformInitializerBase): what PlatformCoreManager.configure takes. */
public interface PlatformComponent extends PlatformManager {
}
