/*
 * Click listener of list rows; the kind fixed at construction picks the branch, which casts its
 * target back. Kind 18 (an ExpandableViewHolder's header): drops a tap within
 * ClickThrottle.INTERVAL_MS of the last one, then flips the row open or closed, records that in
 * its adapter, shows or hides the content and turns the arrow.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 18) {
            ExpandableViewHolder holder = (ExpandableViewHolder) target;
            long now = System.currentTimeMillis();
            if (now - holder.lastClickTime < ClickThrottle.INTERVAL_MS) return;
            holder.lastClickTime = now;
            holder.expanded = !holder.expanded;
            holder.adapter.setExpanded(holder.position, holder.expanded);
            holder.item.content.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
            if (holder.animator != null) holder.animator.cancel();
            holder.animator = ObjectAnimator.ofFloat(holder.item.arrow, View.ROTATION,
                    holder.item.arrow.getRotation(), holder.expanded ? 90f : 0f);
            holder.animator.setDuration(200L);
            holder.animator.start();
        }
    }
}
