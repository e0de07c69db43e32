/*
 * Fixed per-tab data read by BottomNavigationBar. The selected icon is a drawable resource id,
 * resolved each time the tab is marked; the unselected icon is a ready Drawable.
 */
package cmj.bottomviewbar;

import android.graphics.drawable.Drawable;

/**
 * A tab: its icon when selected (a resource), its icon otherwise, its title.
 */
public class BottomNavigationItem {
    final int activeIconRes;
    final Drawable inactiveIcon;
    final String title;

    public BottomNavigationItem(int activeIconRes, Drawable inactiveIcon, String title) {
        this.activeIconRes = activeIconRes;
        this.inactiveIcon = inactiveIcon;
        this.title = title;
    }
}
