/*
 * Holds four public mutable fields: an app context Provider and three untyped Object slots.
 */
package ads.container;

public class AdsGraph {
    public ads.container.Provider appContext;
    public Object backgroundExecutor;
    public Object clockProvider;
    public Object scheduledExecutor;
}
