// Stand-in for Glide's ModelLoader as the code names it (loader.*).
package loader;

public interface Loader {
}
