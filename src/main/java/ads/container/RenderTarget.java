/*
 * Target that is told to switch from one numeric mode to another.
 */
package ads.container;

public interface RenderTarget {
    void switchMode(int from, int to);
}
