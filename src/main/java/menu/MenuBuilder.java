/*
 * An abstract menu adding root lookup and closing, both supplied by subclasses.
 */
package menu;

import android.view.Menu;

/** A menu that belongs to a root menu and can be closed with or without its parents. */
public abstract class MenuBuilder implements Menu {
    public abstract MenuBuilder getRootMenu();

    public abstract void close(boolean closeAllMenus);
}
