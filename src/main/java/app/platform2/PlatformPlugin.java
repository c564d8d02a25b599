package app.platform2;

/** Marks a platform part (a feature or plugin) that the platform looks up by its type. */
public interface PlatformPlugin {
}
