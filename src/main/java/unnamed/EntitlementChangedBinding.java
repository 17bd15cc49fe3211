/*
 * View binding for speed_dialog_entitlement_changed: the root layout, the confirm button and the
 * content text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only holds views that are already found; it does no inflating itself.
 */
public final class EntitlementChangedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnConfirm;
    public final TextView tvContent;

    public EntitlementChangedBinding(ConstraintLayout rootView, TextView btnConfirm, TextView tvContent) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
    }

    @Override
    public View getRoot() {
        // The ConstraintLayout root is returned as a View, which is what a dialog or screen sets
        // as its content.
        return rootView;
    }
}
