/*
 * Holds the two views of one row layout, a linear root and its text label, and returns the root
 * from getRoot to satisfy ViewBinding.
 */
package unnamed;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowViewBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final TextView label;

    public RowViewBinding(LinearLayout rootLayout, TextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
