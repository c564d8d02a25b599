/*
 * Empty interface with no methods, used only as a key type.
 */
package ads.container;

public interface MediaPeriodKey {
}
