/*
 * One discovery mechanism, which has a name and can be stopped and told to forget the devices it
 * found.
 */
package app.discovery;

/** A discovery mechanism (an explorer) of the platform: its name; it stops and forgets its finds. */
public interface Explorer {
    String getName();

    void stop();

    void clearDiscoveredDevices();
}
