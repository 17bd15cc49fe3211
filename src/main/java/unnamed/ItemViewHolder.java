/*
 * Wraps an inflated label item layout for a recycler list; bindLabel makes its label visible and
 * applies a background, a text colour resolved through the given context, and a string resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final LabelItemBinding binding;

    public ItemViewHolder(LabelItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

    public final void bindLabel(Context context, int bgRes, int colorRes, int strRes) {
        ((TextView) binding.label).setVisibility(View.VISIBLE);
        ((TextView) binding.label).setBackgroundResource(bgRes);
        ((TextView) binding.label).setTextColor(context.getColor(colorRes));
        ((TextView) binding.label).setText(strRes);
    }
};
