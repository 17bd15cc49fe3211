/*
 * Views of the speed page's node-invalid dialog (speed_dialog_node_invalid): icon, title, subtitle,
 * message and the confirm button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.at.arknetdefault.R;

public final class NodeInvalidDialogBinding {
    public final FrameLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView message;
    public final TextView confirmButton;

    /**
     * Built only through inflate; each view is looked up once by its id under the inflated root,
     * so a layout without one of these ids leaves that field null.
     */
    private NodeInvalidDialogBinding(FrameLayout root) {
        this.root = root;
        icon = root.findViewById(R.id.ivNodeInvalidIcon);
        title = root.findViewById(R.id.tvNodeInvalidTitle);
        subtitle = root.findViewById(R.id.tvNodeInvalidSubtitle);
        message = root.findViewById(R.id.tvNodeInvalidMessage);
        confirmButton = root.findViewById(R.id.btnNodeInvalidConfirm);
    }

    /**
     * Inflates with no parent and without attaching, so the caller places root itself (typically
     * as a dialog's content); the cast requires the layout's top view to be a FrameLayout.
     */
    public static NodeInvalidDialogBinding inflate(LayoutInflater inflater) {
        return new NodeInvalidDialogBinding((FrameLayout) inflater.inflate(R.layout.speed_dialog_node_invalid, null, false));
    }
}
