/*
 * Lists the checkout's payment methods, one item_member_pay_method row each, and marks the row at
 * selectedIndex. Tapping another row moves the selection there, redraws the old and the new row and
 * passes the picked option to onSelect.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.at.arknetdefault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each CheckoutOption in items to an inflated row and keeps the selection as an index into
 * items. The nested Holder handles clicks and reads and writes the outer adapter's selectedIndex
 * directly, so binding and clicking share that one value.
 */
public final class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.Holder> {

    public final List<CheckoutOption> items = new ArrayList<>();
    public int selectedIndex;
    public final Action onSelect;

    public PayMethodAdapter(Action onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_pay_method, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CheckoutOption option = items.get(position);
        // Each bind sets both the selected and unselected look. Recycled row views keep state from
        // earlier binds, so a row that lost the selection must be reset.
        boolean selected = position == selectedIndex;
        holder.tvPayLabel.setText(option.label);
        holder.tvPayName.setText(option.name);
        holder.tvPayDesc.setText(option.description);
        holder.rbPaySelected.setChecked(selected);
        holder.itemView.setBackgroundResource(selected ? R.color.member_selected_background : R.color.member_background);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView tvPayLabel;
        final TextView tvPayName;
        final TextView tvPayDesc;
        final RadioButton rbPaySelected;

        Holder(View itemView) {
            super(itemView);
            tvPayLabel = itemView.findViewById(R.id.tvPayLabel);
            tvPayName = itemView.findViewById(R.id.tvPayName);
            tvPayDesc = itemView.findViewById(R.id.tvPayDesc);
            rbPaySelected = itemView.findViewById(R.id.rbPaySelected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not kept from binding, so a row that moved since
            // binding still resolves to its current item. A click on the row already selected
            // returns without calling onSelect.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position == selectedIndex) {
                return;
            }
            int previous = selectedIndex;
            selectedIndex = position;
            // Only two rows are redrawn: the old one to clear its mark and the new one to set it.
            // For example, moving from 0 to 2 rebinds rows 0 and 2.
            notifyItemChanged(previous);
            notifyItemChanged(position);
            // onSelect runs after selectedIndex has moved, so a callback that reads it sees the
            // new index.
            onSelect.invoke(items.get(position));
        }
    }
}
