package menu;

// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo as the code names it (menu.*):
// a shown menu.
public class MenuEntry {
    public MenuBuilder key;
}
