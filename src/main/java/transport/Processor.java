/*
 * Declares a single factory method that returns its helper as a plain Object.
 */
package transport;

/** Makes the helper object of its kind. */
public interface Processor {
    Object createHelper();
}
