/*
 * Class whose only member is a constant emptyCount, fixed at zero.
 */
package ads.container;

public class ListenerCollection {
    public static final int emptyCount = 0;
}
