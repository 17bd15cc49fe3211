/*
 * A list of options (OptionEntry: one is the current OptionSelection, shown selected; a click makes
 * it current) and action rows (OptionRow: a click hands the row's payload to onOptionClick).
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OptionListAdapter extends RecyclerView.Adapter<OptionHolder> {

    /** The rows shown, OptionEntry and OptionRow items in order. */
    public static final class Differ {
        public List<Object> items = new ArrayList<>();
    }

    public final Differ differ = new Differ();
    public final Function1<Object, Unit> onOptionClick;

    public OptionListAdapter(Function1<Object, Unit> onOptionClick) {
        this.onOptionClick = onOptionClick;
    }

    public void submitList(List<?> items) {
        differ.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public Object itemAt(int position) {
        return differ.items.get(position);
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return new OptionHolder(text);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        Object item = itemAt(position);
        if (item instanceof OptionEntry) {
            OptionEntry entry = (OptionEntry) item;
            holder.textView.setText(entry.label);
            holder.textView.setSelected(entry.key.equals(OptionSelection.current.key));
        } else {
            OptionRow row = (OptionRow) item;
            holder.textView.setText(row.label);
            holder.textView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return differ.items.size();
    }
}
