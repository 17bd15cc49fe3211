/* The item list of a PopupMenuBuilder's menu. */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public final class PopupMenuModel {
    public final Menu menu;

    public PopupMenuModel(Menu menu) {
        this.menu = menu;
    }

    /* Adds an item whose title is the string resource titleRes. */
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return menu.add(groupId, itemId, order, titleRes);
    }
}
