/*
 * Graph factory of kind 0 over one dependency; get() always throws.
 */
package ads.container;

public class LoaderWrapperFactory extends ads.container.GraphFactory {

    public LoaderWrapperFactory(Object a0) {
        super(0, a0);
    }
}
