/* Shows a PopupMenuBuilder's menu next to its anchor view and tracks whether it is showing. */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public final class MenuPopupController {
    public final PopupMenu popup;
    public final View anchorView;
    private boolean showing;

    public MenuPopupController(PopupMenu popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
        popup.setOnDismissListener(menu -> showing = false);
    }

    public boolean isShowing() {
        return showing;
    }

    /* Shows the menu at the anchor; the offsets and title flag are kept for callers' sake. */
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        showing = true;
        popup.show();
    }
}
