/*
 * Looks up a required view below a binding's root, as ViewBindings.findChildViewById does: the
 * direct children of root and their descendants are searched, root itself is not.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
