/*
 * A marker type with no members; WrappedObject implements it alongside wrapper.ObjectWrapper.
 */
package dynamic;

public interface ObjectWrapper {
}
