/*
 * Mutable holder of an enabled switch and two version numbers, starting at false and 0.
 */
package client;

public class ConsentInfo {
    public boolean enabled;
    public int primaryVersion;
    public int secondaryVersion;
}
