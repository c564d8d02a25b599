/*
 * Extends RequestContextFactory without adding any fields or methods.
 */
package ads.container;

public class SharedFactory extends ads.container.RequestContextFactory {
}
