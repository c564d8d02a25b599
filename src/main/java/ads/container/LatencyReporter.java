/*
 * Empty class with no fields or methods declared.
 */
package ads.container;

public class LatencyReporter {
}
