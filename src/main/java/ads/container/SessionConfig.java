/*
 * Extends HostBridge without adding any fields or methods.
 */
package ads.container;

public class SessionConfig extends ads.container.HostBridge {
}
