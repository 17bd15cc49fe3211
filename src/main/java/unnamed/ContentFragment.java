/*
 * A page of the main screen's tabs. Its header takes the status bar's height as top padding and its
 * root keeps dp(92) plus the navigation bar's height free at the bottom for the tab bar
 * (CallbackAdapter kind 2, applied to the view that setupInsets names).
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

public abstract class ContentFragment extends Fragment {

    public ContentFragment(int layoutId) {
        super(layoutId);
    }

    public final View requireRootView() {
        return requireView();
    }

    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Pads header (top) and this page's root (bottom) whenever the window insets change. */
    public final void setupInsets(View header) {
        ViewCompat.setOnApplyWindowInsetsListener(header, new CallbackAdapter(2, this));
        ViewCompat.requestApplyInsets(header);
    }
}
