/*
 * An empty class; Connector.connection declares it as its return type.
 */
package ads.container;

public class ConnectionInfo {
}
