// Stand-in for appcompat's Toolbar.OnMenuItemClickListener under the shrunk name the code uses.
package androidx.appcompat.widget;

public interface y3 {
}
