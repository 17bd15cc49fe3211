/*
 * List of questions whose rows expand to show their answer. The adapter remembers which positions
 * are expanded, so a recycled row is bound open or closed as it was left. Tapping an open answer
 * hands its question to openAction (the FAQ screen's ActionDispatcher kind 5, its detail page).
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ExpandableAdapter extends RecyclerView.Adapter<ExpandableViewHolder> {
    public final List<FaqQuestion> items;
    public final Set<Integer> expandedPositions = new HashSet<>();
    public Action openAction;

    public ExpandableAdapter(List<FaqQuestion> items) {
        this.items = items;
    }

    public void setExpanded(int position, boolean expanded) {
        if (expanded) expandedPositions.add(position);
        else expandedPositions.remove(position);
    }

    @Override
    public ExpandableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExpandableViewHolder holder = new ExpandableViewHolder(this, ExpandableItem.inflate(parent));
        holder.item.header.setOnClickListener(holder.clickListener);
        holder.item.content.setOnClickListener(v -> openAction.invoke(items.get(holder.position)));
        return holder;
    }

    @Override
    public void onBindViewHolder(ExpandableViewHolder holder, int position) {
        FaqQuestion question = items.get(position);
        holder.position = position;
        holder.expanded = expandedPositions.contains(position);
        if (holder.animator != null) holder.animator.cancel();
        holder.item.title.setText(question.title);
        holder.item.content.setText(question.answer);
        holder.item.content.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
        holder.item.arrow.setRotation(holder.expanded ? 90f : 0f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
