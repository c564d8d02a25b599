/*
 * Receives finished PingRecords through a single send method.
 */
package ads.container;

public interface PingSender {
    void send(PingRecord record);
}
