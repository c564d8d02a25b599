/*
 * Implementations may return any object, or null, from call().
 */
package callback;

/** A piece of work that gives a result when called. */
public interface Callback {
    Object call();
}
