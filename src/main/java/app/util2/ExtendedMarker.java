/*
 * Marker interface extending ResizableList; adds no members of its own.
 */
package app.util2;

public interface ExtendedMarker extends ResizableList {
}
