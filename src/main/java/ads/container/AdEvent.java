/*
 * Carries one public boolean, visible, which is false until set.
 */
package ads.container;

public class AdEvent {
    public boolean visible;
}
