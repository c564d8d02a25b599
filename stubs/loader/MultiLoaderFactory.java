// Stand-in for Glide's MultiModelLoaderFactory as the code names it (loader.*).
package loader;

public interface MultiLoaderFactory {
}
