/* Binding of the version update screen: progress while checking, the error text, the release note and the update button. */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds its views in code rather than inflating a layout resource.
 */
public final class VersionUpdateBinding implements BaseViewBinding {
    public final LinearLayout rootView;
    public final View progressView;
    public final TextView errorText;
    public final TextView noteText;
    public final Button updateButton;

    public VersionUpdateBinding(LinearLayout rootView, View progressView, TextView errorText, TextView noteText,
            Button updateButton) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.errorText = errorText;
        this.noteText = noteText;
        this.updateButton = updateButton;
    }

    /**
     * The inflater is used only for its context; nothing is attached to a parent.
     */
    public static VersionUpdateBinding inflate(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ProgressBar progress = new ProgressBar(inflater.getContext());
        TextView error = new TextView(inflater.getContext());
        // The error text, note and button start hidden, so only the progress bar shows until the
        // screen makes the others visible.
        error.setVisibility(View.GONE);
        TextView note = new TextView(inflater.getContext());
        note.setVisibility(View.GONE);
        Button button = new Button(inflater.getContext());
        button.setText(com.at.arknetdefault.R.string.mine_version_update);
        button.setVisibility(View.GONE);
        // The order of these addView calls sets the top-to-bottom order: progress, error, note,
        // then the button.
        root.addView(progress);
        root.addView(error);
        root.addView(note);
        root.addView(button);
        // The ProgressBar is stored as a plain View, so callers can only toggle its visibility and
        // not its progress.
        return new VersionUpdateBinding(root, progress, error, note, button);
    }

    @Override
    public View getRoot() {
        // The LinearLayout is the root that holds all four child views.
        return rootView;
    }
}
