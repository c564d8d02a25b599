// Stand-in for the host that holds the app's URI loader (app/billing/task/BillingTask case 3).
package host;

import loader.UriLoader;

public class AppHost {
    public static AppHost instance = new AppHost();

    public UriLoader uriLoader = new UriLoader();
}
