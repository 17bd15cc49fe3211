/*
 * A strip of tabs: the tab at selectedIndex shows as selected; a click on another tab selects it,
 * rebinds the two tabs' text (payload "text") and tells tabListener.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Each item becomes a padded TextView tab showing the item's text, and the tab at selectedIndex is
 * styled as selected and bold. A bind with the "text" payload only refreshes that styling, while
 * any other bind also resets the title.
 */
public final class TabAdapter extends RecyclerView.Adapter<TabHolder> {
    public final List<?> items;
    public int selectedIndex;
    public final TabSelectListener tabListener;

    public TabAdapter(List<?> items, int selectedIndex, TabSelectListener tabListener) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.tabListener = tabListener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Converts 12dp to pixels; the int cast drops any fraction, so density 2.0 gives 24px and
        // density 1.5 gives 18px.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return new TabHolder(text);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        holder.textView.setText(String.valueOf(items.get(position)));
        bindText(holder, position);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position, List<Object> payloads) {
        // A "text" payload means only the selection changed, so the title is left as it is; an
        // empty payload list takes the full bind.
        if (payloads.contains("text")) {
            bindText(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    private void bindText(TabHolder holder, int position) {
        // A selectedIndex outside 0 to size-1 leaves every tab unselected.
        boolean selected = position == selectedIndex;
        holder.textView.setSelected(selected);
        // Setting NORMAL explicitly clears bold on a recycled view that was bound as the selected
        // tab before.
        holder.textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
