package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuBuilder;

// Stand-in for appcompat's MenuItemHoverListener under its shrunk name: g when the pointer enters
// an item, j when it leaves.
public interface j2 {
    void g(MenuBuilder menu, MenuItem item);

    void j(MenuBuilder menu, MenuItem item);
}
