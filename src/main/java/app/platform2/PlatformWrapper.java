package app.platform2;

/**
 * Wrapper around a {@link GenericAndroidPlatform}.
 *
 */
public final class PlatformWrapper implements PlatformPlugin {

    /**
     * The wrapped platform is fixed at construction and never replaced.
     */
    public final GenericAndroidPlatform platform;

    /**
     * Creates an instance of the platform wrapper.
     *
     * @param platform The instance of {@link GenericAndroidPlatform} which needs wrapping.
     */
    public PlatformWrapper(GenericAndroidPlatform platform) {
        this.platform = platform;

    }

}
