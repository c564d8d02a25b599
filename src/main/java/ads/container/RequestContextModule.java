/*
 * Holds one untyped factory reference in a public, mutable field.
 */
package ads.container;

public class RequestContextModule {
    public Object factory;
}
