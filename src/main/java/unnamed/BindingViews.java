/*
 * A view binding of a small item layout: its root and two looked-up children. The kind tells which
 * layout it binds (9: item_ticket_screenshot_image, first = delete button, second = the image).
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public final class BindingViews implements ViewBinding {
    public final ViewGroup root;
    public final View firstChild;
    public final View secondChild;
    public final int kind;

    public BindingViews(ViewGroup root, View firstChild, View secondChild, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
