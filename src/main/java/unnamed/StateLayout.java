/*
 * A container that shows its content, a loading spinner, or a message (empty list, load error)
 * according to the page status; in the error state a tap on the message runs the retry listener.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.at.arknetdefault.R;
import com.at.common.status.PageStatus;

public class StateLayout extends FrameLayout {
    public final View contentView;
    public final ProgressBar progressView;
    public final TextView messageView;
    public PageStatus viewState = PageStatus.CONTENT;

    public StateLayout(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        addView(contentView);
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setViewState(PageStatus.CONTENT);
    }

    public void setViewState(PageStatus state) {
        viewState = state;
        contentView.setVisibility(state == PageStatus.CONTENT ? VISIBLE : GONE);
        progressView.setVisibility(state == PageStatus.LOADING ? VISIBLE : GONE);
        messageView.setVisibility(state == PageStatus.EMPTY || state == PageStatus.ERROR ? VISIBLE : GONE);
        if (state == PageStatus.EMPTY) {
            messageView.setText(R.string.state_empty);
        } else if (state == PageStatus.ERROR) {
            messageView.setText(R.string.state_error_retry);
        }
    }

    /** The listener a tap on the error message runs. */
    public void setOnRetryListener(OnClickListener listener) {
        messageView.setOnClickListener(listener);
    }
}
