/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package wrapper;

public interface ObjectWrapper {
}
