/* Binding of the sign-in screen: its root and the loading overlay shown while a request runs. */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class LoginBinding implements BaseViewBinding {
    public final FrameLayout rootView;
    public final View loadingView;
    /** The sign-in screen's on/off toggle (selected = on); its click flips the screen's flag. */
    public View toggleView;

    public LoginBinding(FrameLayout rootView, View loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar loading = new ProgressBar(inflater.getContext());
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LoginBinding binding = new LoginBinding(root, loading);
        binding.toggleView = new android.widget.CheckedTextView(inflater.getContext());
        root.addView(binding.toggleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return binding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
