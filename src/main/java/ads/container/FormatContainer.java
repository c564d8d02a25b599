/*
 * Mutable holder of one format object in a public field, null until set.
 */
package ads.container;

public final class FormatContainer {
    public Object format;
}
