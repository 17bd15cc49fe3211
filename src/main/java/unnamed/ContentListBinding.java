/* Binding of a content list screen: its loading view and its toggle button. */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContentListBinding implements ViewBinding {
    public final View rootView;
    public final View loadingView;
    public final View toggleButton;

    public ContentListBinding(View rootView, View loadingView, View toggleButton) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.toggleButton = toggleButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
