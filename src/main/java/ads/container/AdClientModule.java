/*
 * Has one public Provider field named provider, null until assigned.
 */
package ads.container;

public class AdClientModule {
    public ads.container.Provider provider;
}
