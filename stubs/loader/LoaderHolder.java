// Stand-in for the holder of a URI loader (app/billing/task/BillingTask case 3 reads it).
package loader;

public class LoaderHolder {
    public UriLoader loader;
}
