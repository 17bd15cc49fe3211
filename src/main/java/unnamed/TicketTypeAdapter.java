/*
 * The ticket type grid: one cell per type, the selected one shown selected. A tap (or select)
 * moves the selection and hands the chosen type to onSelected.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.at.arknet.mine.entity.ticket.TicketTypeItem;
import com.at.arknetdefault.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class TicketTypeAdapter extends RecyclerView.Adapter<TicketTypeAdapter.Holder> {
    public final ArrayList<TicketTypeItem> items = new ArrayList<>();
    /** Position of the selected type, -1 when none is. */
    public int selectedPosition = -1;
    public final Function1 onSelected;

    public TicketTypeAdapter(Function1 onSelected) {
        this.onSelected = onSelected;
    }

    /** Selects the type at position (ignored when out of range) and reports it. */
    public void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous >= 0 && previous < items.size()) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        onSelected.invoke(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).name);
        holder.name.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvTicketType);
        }
    }
}
