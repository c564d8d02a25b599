/*
 * Scans the text once and cuts it at every occurrence of the separator character. The pieces come
 * back in order, and an empty piece is kept wherever two separators are adjacent.
 */
package ads.container;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Splits text on a separator. */
public final class CharSplitter {
    public final CharSeparator separator;

    public CharSplitter(CharSeparator separator) {
        this.separator = separator;
    }

    public static CharSplitter wrap(CharSeparator separator) {
        return new CharSplitter(separator);
    }

    public Iterator iterate(CharSequence text) {
        // The full list is built before iteration starts.
        return split(text).iterator();
    }

    public List split(CharSequence text) {
        List parts = new ArrayList();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == this.separator.separator) {
                parts.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        // The tail after the last separator is always added, so "a,,b" gives [a, , b], "a," gives
        // [a, ] and empty text gives one empty string.
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }
}
