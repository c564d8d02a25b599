/*
 * Extends Connector without adding any fields or methods.
 */
package ads.container;

public class SessionContext extends ads.container.Connector {
}
