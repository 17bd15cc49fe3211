/*
 * A result list of category rows (a click hands the category's id to onCategoryClick) ending in a
 * refresh row (a click asks onRefreshRequest, which answers whether a refresh started).
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ROW = 0;
    private static final int TYPE_REFRESH = 1;

    /**
     * Holds only the content rows; the refresh row is never stored and always takes the position
     * after the last one.
     */
    public final List<Object> items = new ArrayList<>();
    public final Function1<RefreshCallback, Boolean> onRefreshRequest;
    public final Function1<String, Unit> onCategoryClick;

    public ResultAdapter(Function1<RefreshCallback, Boolean> onRefreshRequest, Function1<String, Unit> onCategoryClick) {
        this.onRefreshRequest = onRefreshRequest;
        this.onCategoryClick = onCategoryClick;
    }

    public void submitList(List<?> list) {
        items.clear();
        items.addAll(list);
        // Rebinds every position; binding leaves refresh holders untouched, so a running spin
        // keeps its state in RefreshController.
        notifyDataSetChanged();
    }

    /** The row at position, or null for the refresh row and positions outside the list. */
    public Object itemAt(int position) {
        // With three rows, position 3 is the refresh row and gives null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list still has one position, 0, which is the refresh row.
        return position == items.size() ? TYPE_REFRESH : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH) {
            // A new holder with its own click count and spin state each time the list needs a
            // refresh-row view.
            RefreshController controller = new RefreshController(RefreshButtonBinding.create(parent.getContext()));
            return controller;
        }
        TextView text = new TextView(parent.getContext());
        // 12 dp turned into pixels, for example 24 px at density 2.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        CategoryHolder holder = new CategoryHolder(text);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryHolder) {
            // Only category holders are bound; an item other than a CategoryItem shows its
            // toString, and a null item shows the text "null".
            Object item = itemAt(position);
            ((CategoryHolder) holder).textView.setText(item instanceof CategoryItem
                    ? ((CategoryItem) item).category.getName() : String.valueOf(item));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the rows, for the refresh row.
        return items.size() + 1;
    }
}
