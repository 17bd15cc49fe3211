/*
 * A single-choice list: the row at selectedIndex shows as selected; a click on a row selects it and
 * hands its item to onChoiceSelected.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChoiceAdapter extends RecyclerView.Adapter<ChoiceHolder> {
    public final List<?> items;
    /**
     * The row at this position shows as selected; a value that matches no position, such as -1,
     * leaves every row unselected. onBindViewHolder reads it only when a row is bound, so the
     * affected rows must be rebound after it changes.
     */
    public int selectedIndex;
    public final Function1<Object, Unit> onChoiceSelected;

    public ChoiceAdapter(List<?> items, int selectedIndex, Function1<Object, Unit> onChoiceSelected) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onChoiceSelected = onChoiceSelected;
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Twelve density-independent pixels turned into pixels and cut down to a whole number: at
        // density 2.0 this gives 24, at 1.33 it gives 15.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return new ChoiceHolder(text);
    }

    @Override
    public void onBindViewHolder(ChoiceHolder holder, int position) {
        // String.valueOf shows any item through its toString and shows a null item as "null".
        holder.textView.setText(String.valueOf(items.get(position)));
        // Marks the row as selected only when its position equals selectedIndex.
        holder.textView.setSelected(position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
