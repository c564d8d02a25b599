/*
 * Holds an untyped device info and label; connection and metrics both always return null.
 */
package ads.container;

public class Connector {
    public Object deviceInfo;
    public Object label;

    public ads.container.ConnectionInfo connection() {
        return null;
    }

    public ads.container.ConnectorMetrics metrics() {
        return null;
    }
}
