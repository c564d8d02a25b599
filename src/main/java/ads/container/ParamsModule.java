/*
 * Holds one ParamsSource in a public field, with no behavior.
 */
package ads.container;

public class ParamsModule {
    public ads.container.ParamsSource source;
}
