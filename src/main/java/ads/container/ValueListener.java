/*
 * One-method contract that receives a single value of any type.
 */
package ads.container;

public interface ValueListener {
    void accept(Object value);
}
