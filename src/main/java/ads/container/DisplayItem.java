/*
 * A marker interface for the items that DisplayTask runs.
 */
package ads.container;

public interface DisplayItem {
}
