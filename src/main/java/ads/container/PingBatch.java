/*
 * Accepts ping events through add, with commit as a separate closing call.
 */
package ads.container;

public interface PingBatch {
    void add(PingEvent event);

    void commit();
}
