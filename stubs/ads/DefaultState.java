// Stand-in for an ads SDK state under the name the code uses.
package ads;

public enum DefaultState {
    INITIAL
}
