/*
 * Only holds the TextView it was given and has no methods of its own.
 */
package text;

import android.widget.TextView;

/** Helper bound to one TextView. */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
