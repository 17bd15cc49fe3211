/*
 * Binding of the promotion award screen: the award content column and the poster (the part that
 * is saved as a picture).
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PromoAwardBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout contentLayout;
    public final FrameLayout posterContainer;

    public PromoAwardBinding(View rootView, LinearLayout contentLayout, FrameLayout posterContainer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.posterContainer = posterContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
