package app.platform2;

/**
 * Interface Marker for Platform Dependent Initializers
 *
 */
public interface PlatformMarker {
}
