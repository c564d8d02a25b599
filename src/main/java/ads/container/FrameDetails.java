/*
 * Empty interface with no methods, serving as a named type.
 */
package ads.container;

public interface FrameDetails {
}
