/*
 * Shares one default RequestConfig whose ad size starts null.
 */
package ads.container;

public class RequestConfigs {
    public static final ads.container.RequestConfig DEFAULT = new ads.container.RequestConfig();
}
