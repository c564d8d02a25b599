/*
 * Holds DEFAULT_VALUE, -1, as a shared constant.
 */
package ads.container;

public final class PlaybackConstants {
    public static final int DEFAULT_VALUE = -1;
}
