// Stand-in for Glide's UriLoader as the code names it (loader.*): the factory of its fetchers.
package loader;

public final class ContentUriLoader implements Loader {
    public final UriFetcherFactory factory;

    public ContentUriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
