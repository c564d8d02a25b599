/*
 * Empty interface that declares no methods.
 */
package ads.container;

public interface LoadEventInfo {
}
