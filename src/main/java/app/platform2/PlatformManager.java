package app.platform2;

/** A platform configuration the core manager is configured with. */
public interface PlatformManager {
}
