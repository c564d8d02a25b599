/*
 * Plain data holder that links a callback to its toolbar wrapper, the wrapper to its Bar, and the
 * Bar to an ActionMenuView, alongside a window callback. All fields are public and start as null.
 */
package appbar;

import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;

/** A toolbar action bar's menu callback: its toolbar (and that toolbar's menu view) and window callback. */
public class ToolbarCallback {
    public Wrapper toolbarWrapper;
    public Window.Callback windowCallback;

    /** The toolbar behind the action bar. */
    public static class Wrapper {
        public Bar toolbar;
    }

    /** A toolbar's menu view. */
    public static class Bar {
        public ActionMenuView menuView;
    }
}
