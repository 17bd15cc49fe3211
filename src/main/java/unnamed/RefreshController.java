/*
 * The refresh row of a ResultAdapter list: while a refresh it asked for runs, its button is
 * disabled and spins; clickCount numbers the requests so that only the latest one's end stops it.
 */
package unnamed;

import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class RefreshController extends RecyclerView.ViewHolder {
    public final RefreshButtonBinding binding;
    public boolean refreshing;
    public int clickCount;
    public long refreshStartedAt;
    public ObjectAnimator spinAnimator;

    public RefreshController(RefreshButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
