/*
 * Common contract for transports that can be enabled, labelled, ordered by priority, started and
 * stopped.
 */
package app.transport;

public interface Endpoint extends Comparable {

    boolean isEnabled();

    String getLabel();

    PriorityConfig getPriorityConfig();

    void start();

    void stop();
}
