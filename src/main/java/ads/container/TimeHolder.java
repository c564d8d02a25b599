/*
 * Holds one volatile long, so reads and writes are atomic and visible across threads.
 */
package ads.container;

public class TimeHolder {
    public volatile long time;
}
