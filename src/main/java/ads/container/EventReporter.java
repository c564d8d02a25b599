/*
 * Receives an int code, a long value and an Exception with each report.
 */
package ads.container;

public interface EventReporter {
    void report(int code, long value, Exception e);
}
