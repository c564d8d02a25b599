// Stand-in for AppCompat's action menu presenter under its shrunk name (outside code, obfuscated
// name): x its callback, s its menu, Z the id of the submenu opened, m() whether the overflow
// menu shows.
package androidx.appcompat.widget;

import menu.MenuBuilder;
import menu.MenuCallback;

public class n_2 {
    public MenuCallback x;
    public MenuBuilder s;
    public int Z;
    public boolean overflowShowing;

    public boolean m() {
        return overflowShowing;
    }
}
