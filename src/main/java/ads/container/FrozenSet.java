/*
 * Class whose only member is a constant flags field, fixed at zero.
 */
package ads.container;

public class FrozenSet {
    public static final int flags = 0;
}
