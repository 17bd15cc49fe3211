/* Scroll listener of a list; kind 3 reports the impressions of the rows shown after each scroll or layout. */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 3) {
            ((ImpressionTracker) target).reportVisibleImpressions();
        }
    }
}
