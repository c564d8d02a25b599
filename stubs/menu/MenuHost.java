package menu;

import android.os.Handler;

import java.util.List;

// Stand-in for appcompat's CascadingMenuPopup as the code names it (menu.*): its handler and the
// menus it shows, outermost first.
public class MenuHost {
    public Handler handler;
    public List entries;
}
