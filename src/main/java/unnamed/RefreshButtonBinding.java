/* Binding of the refresh row at the end of a result list: the round refresh button. */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class RefreshButtonBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout refreshButton;

    public RefreshButtonBinding(FrameLayout rootView, FrameLayout refreshButton) {
        this.rootView = rootView;
        this.refreshButton = refreshButton;
    }

    /**
     * Builds the row in code rather than from a layout: an outer frame holding a button frame that
     * holds the platform sync icon, each centered and sized to its content.
     */
    public static RefreshButtonBinding create(Context context) {
        FrameLayout root = new FrameLayout(context);
        FrameLayout button = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_popup_sync);
        // The icon sits inside refreshButton, so the rotation and alpha that RefreshCallback
        // resets on refreshButton turn and fade the icon with it.
        button.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new RefreshButtonBinding(root, button);
    }

    /**
     * Returns the outer frame, which RefreshController hands to the ViewHolder.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
