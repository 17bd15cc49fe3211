/* A media tile of the picker grid: its image; a tap picks or unpicks the tile's item. */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final SelectorConfig config;
    public MediaItemState state;

    public ItemHolder(ImageView image, SelectorConfig config) {
        super(image);
        this.image = image;
        this.config = config;
    }

    public int itemAt(SelectableItem item) {
        return state == null ? RecyclerView.NO_POSITION : state.items.indexOf(item);
    }

    public void notifyAt(int position) {
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        if (adapter != null && position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }
}
