/* View binding of dialog_mine_logout: the logout question with its cancel and logout buttons. */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.at.arknetdefault.R;

/**
 * Inflates the logout dialog layout and keeps its root and its two buttons for MineDialogFragment
 * to wire up. getRoot() hands the root back to the binding-based dialog base.
 */
public final class MineDialogBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView cancelButton;
    public final TextView logoutButton;

    public MineDialogBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters, and the caller
        // decides where the root is added.
        root = (LinearLayout) inflater.inflate(R.layout.dialog_mine_logout, container, false);
        cancelButton = root.findViewById(R.id.btnLogoutCancel);
        logoutButton = root.findViewById(R.id.btnLogoutConfirm);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
