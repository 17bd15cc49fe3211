/*
 * Holds the anchor used while filling a RecyclerView: currentPosition is the next position to
 * place, and step's sign sets the direction. While scrapViews is null, getNextView reads from the
 * recycler. Otherwise it serves only matching scrapped views and uses updateAnchorPosition to jump
 * to the nearest following one.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ScrollAnchorState {
    public boolean loading;
    public int lastPosition;
    public int totalRows;
    public boolean valid;
    public List<RecyclerView.ViewHolder> scrapViews;
    public int currentPosition;
    public int endPosition;
    public int startPosition;

    public int columnCount;
    public int scrollDelta;

    public int step;
    public int rowCount;


    // Moves currentPosition to the closest following scrapped item other than the given view.
    public final void updateAnchorPosition(View view) {
        int size = this.scrapViews.size();
        int closest = Integer.MAX_VALUE;
        View nearest = null;
        for (int i = 0; i < size; i++) {
            View candidate = this.scrapViews.get(i).itemView;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) candidate.getLayoutParams();
            if (candidate != view && !layoutParams.isItemRemoved()) {
                // Multiplying by step makes "following" depend on direction: with currentPosition
                // 5 and step -1, a view at 3 scores 2, while one at 7 scores -2 and is skipped.
                int distance = (layoutParams.getViewLayoutPosition() - this.currentPosition) * this.step;
                if (distance >= 0 && distance < closest) {
                    nearest = candidate;
                    // An exact match ends the search at once; for equal distances the first view
                    // seen is kept, because the test is strict.
                    if (distance == 0) {
                        break;
                    } else {
                        closest = distance;
                    }
                }
            }
        }
        if (nearest == null) {
            // -1 marks that no scrapped view lies ahead.
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((RecyclerView.LayoutParams) nearest.getLayoutParams()).getViewLayoutPosition();
        }
    }

    public final View getNextView(RecyclerView.Recycler recycler) {
        if (this.scrapViews != null) {
            int size = this.scrapViews.size();
            for (int i = 0; i < size; i++) {
                View view = this.scrapViews.get(i).itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (!layoutParams.isItemRemoved() && this.currentPosition == layoutParams.getViewLayoutPosition()) {
                    updateAnchorPosition(view);
                    return view;
                }
            }
            // In scrap mode no view is taken from the recycler, and currentPosition moves only
            // through updateAnchorPosition.
            return null;
        }
        View next = recycler.getViewForPosition(this.currentPosition);
        this.currentPosition += this.step;
        return next;
    }
}
