/*
 * Popup menu item listener shared by several screens; kind picks the screen. kind 7: the menu of
 * MenuAnchorFragment, which runs the chosen option.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public MenuItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind == 7) {
            return ((MenuAnchorFragment) target).onMenuOptionSelected(item.getItemId());
        }
        return false;
    }
}
