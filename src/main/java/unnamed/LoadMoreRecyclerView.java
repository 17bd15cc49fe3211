/* The picker's grid: a RecyclerView that asks for the next page only while loadMoreEnabled. */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreRecyclerView extends RecyclerView {
    public boolean loadMoreEnabled;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public void setEnabledLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}
