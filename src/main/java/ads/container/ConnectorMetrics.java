/*
 * An empty class; Connector.metrics declares it as its return type.
 */
package ads.container;

public class ConnectorMetrics {
}
