/*
 * Implemented by anything that reports an integer priority.
 */
package app.transport;

public interface Prioritized {
    int getPriority();
}
