/*
 * A submenu type whose only added state is the item it opened from.
 */
package menu;

/** A submenu: a menu opened from one item (its id is item.itemId). */
public abstract class MenuItemImpl extends MenuBuilder {
    public Item item;

    /** The item a submenu opens from. */
    public static class Item {
        public int itemId;
    }
}
