/*
 * One tab of the main screen's bottom navigation: the menu item that selects it (menuItemId), its
 * title and icon, and the page it shows (a fragment class, created on first selection and tagged
 * with tag).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class TabSpec {
    public final String tag;
    public final int menuItemId;
    public final int titleRes;
    public final int iconRes;
    public final Class<? extends Fragment> pageClass;

    public TabSpec(String tag, int menuItemId, int titleRes, int iconRes, Class<? extends Fragment> pageClass) {
        this.tag = tag;
        this.menuItemId = menuItemId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.pageClass = pageClass;
    }
}
