/*
 * Holds the single character that CharSplitter splits text on.
 */
package ads.container;

public final class CharSeparator {
    public final char separator;

    public CharSeparator(char separator) {
        this.separator = separator;
    }
}
