package binding;

/** A callback that a Labeled thing calls when it changes. */
public interface Callback {
}
