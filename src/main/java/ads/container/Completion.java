/*
 * A callback interface with a single no-argument complete method.
 */
package ads.container;

public interface Completion {
    void complete();
}
