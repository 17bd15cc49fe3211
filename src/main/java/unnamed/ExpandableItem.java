/*
 * Binding of one expandable row (item_expandable): a linear root, a header with its title and arrow
 * that is tapped to expand or collapse, and the content shown only while expanded.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.at.arknetdefault.R;

public final class ExpandableItem implements ViewBinding {
    public final LinearLayout root;
    public final View header;
    public final TextView title;
    public final TextView arrow;
    public final TextView content;

    public ExpandableItem(LinearLayout root) {
        this.root = root;
        this.header = root.findViewById(R.id.expandable_header);
        this.title = root.findViewById(R.id.expandable_title);
        this.arrow = root.findViewById(R.id.expandable_arrow);
        this.content = root.findViewById(R.id.expandable_content);
    }

    public static ExpandableItem inflate(ViewGroup parent) {
        return new ExpandableItem((LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expandable, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
