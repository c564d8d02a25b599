/*
 * Marker subtype of ResizableList; it declares no further methods itself.
 */
package app.util2;

public interface ExtendedMarkerA extends ResizableList {
}
