package ads.container;

/** Marker interface without members. */
public interface EmptyMarker {
}
