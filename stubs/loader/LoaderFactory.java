// Stand-in for Glide's ModelLoaderFactory as the code names it (loader.*).
package loader;

public interface LoaderFactory {
    Loader createLoader(MultiLoaderFactory multiFactory);
}
