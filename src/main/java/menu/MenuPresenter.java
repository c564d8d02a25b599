/*
 * Implementers get the menu with each event, so one presenter can serve several menus.
 */
package menu;

import android.view.MenuItem;

/** Told when an item of a menu is selected and when the menu's mode changes (a menu's callback). */
public interface MenuPresenter {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
