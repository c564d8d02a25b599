package menu;

import android.view.MenuItem;

// Stand-in for appcompat's delayed hover action as the code names it (menu.*): closes the menu
// shown after the hovered one, then performs the hovered item in its menu.
public class MenuRunnable implements Runnable {
    public final Object owner;
    public final MenuEntry next;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int kind;

    public MenuRunnable(Object owner, MenuEntry next, MenuItem item, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            // appcompat sets its close-immediately flag around this close; the stub doesn't.
            next.key.close(false);
        }
        if (item != null && item.isEnabled() && item.hasSubMenu()) {
            menu.performIdentifierAction(item.getItemId(), 4);
        }
    }
}
