/*
 * Carries a single untyped value in a public, mutable field.
 */
package ads.container;

public class ClockHolder {
    public Object value;
}
