/*
 * A popup menu anchored to a view: fill menu, set onMenuItemClickListener, then show it through
 * popupHelper.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * Wraps one PopupMenu at the anchor view: the constructor wraps its Menu in a PopupMenuModel and
 * the popup in a MenuPopupController, so all three share the same popup. Setting the click
 * listener both stores it and installs it on the popup, so the getter returns what the popup
 * calls.
 */
public final class PopupMenuBuilder {
    private final PopupMenu popup;
    private final PopupMenuModel menu;
    private final MenuPopupController popupHelper;
    private PopupMenu.OnMenuItemClickListener onMenuItemClickListener;

    public PopupMenuBuilder(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        menu = new PopupMenuModel(popup.getMenu());
        popupHelper = new MenuPopupController(popup, anchor);
    }

    public PopupMenuModel getMenu() {
        return menu;
    }

    public MenuPopupController getPopupHelper() {
        return popupHelper;
    }

    public PopupMenu.OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public void setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
        popup.setOnMenuItemClickListener(listener);
    }
}
