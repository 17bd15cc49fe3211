/* The picker's grid of media tiles; a picked tile shows as selected. */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data list into square image tiles, one per item. A tile shows as selected when the
 * shared MediaSelection holds its item. Each bound holder gets a MediaItemState over that
 * selection and list, which a tap on the tile works from.
 */
public final class MediaGridAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final SelectorConfig config;
    public final MediaSelection selection;
    public List<SelectableItem> data = new ArrayList<>();
    public boolean headerVisible;

    public MediaGridAdapter(SelectorConfig config, MediaSelection selection) {
        this.config = config;
        this.selection = selection;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // A quarter of the screen width, so four tiles fill a row: a 1080 px wide screen gives 270
        // by 270 px tiles.
        int side = parent.getResources().getDisplayMetrics().widthPixels / 4;
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ItemHolder(image, config);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        SelectableItem item = data.get(position);
        holder.state = new MediaItemState(selection, data);
        holder.image.setImageURI(item.uri);
        // Membership is tested with the item's equals and redone on every bind, so a recycled tile
        // never keeps another item's selected state.
        holder.itemView.setSelected(selection.selected.contains(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
