/*
 * RecyclerView holder for one expandable row: it keeps its binding, owning adapter and click
 * listener, with mutable state for expansion, animation, last click time and position.
 */
package unnamed;

import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public final ItemClickListener clickListener;
    public boolean expanded;
    public final ExpandableItem item;
    public final ExpandableAdapter adapter;
    public ObjectAnimator animator;
    public long lastClickTime;
    public int position;

    public ExpandableViewHolder(ExpandableAdapter adapter, ExpandableItem binding) {
        // The binding root must be a LinearLayout; it becomes this holder's itemView.
        super(binding.root);
        this.adapter = adapter;
        this.item = binding;
        this.clickListener = new ItemClickListener(18, this);
    }
}
