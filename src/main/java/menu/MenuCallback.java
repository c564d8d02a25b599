/*
 * Menu events reach whichever object implements these two callbacks.
 */
package menu;

/** Told when a menu closes and when a submenu opens (a menu presenter's callback). */
public interface MenuCallback {
    void forwardMenuChange(MenuBuilder menu, boolean closeAll);

    boolean forwardSubMenu(MenuBuilder menu);
}
