/*
 * A list of icons by key. An icon that arrives later (setIcon) rebinds only the rows that show
 * its key, with the "icon" payload (SwitchingFunction 6).
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IconListAdapter extends RecyclerView.Adapter<IconViewHolder> {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, Drawable> icons = new HashMap<>();
    /**
     * Every holder ever created is kept, including recycled ones, so that setIcon can reach all
     * rows.
     */
    private final List<IconViewHolder> holders = new ArrayList<>();

    public void setIcon(String key, Drawable icon) {
        // The icon is stored first, so rows bound later and the rebind below both find it.
        icons.put(key, icon);
        for (IconViewHolder holder : holders) {
            // Each created holder is handed the key; deciding whether that holder's row shows the
            // key is left to SwitchingFunction.
            new SwitchingFunction(6, holder, this).invoke(key);
        }
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconViewHolder holder = new IconViewHolder(new ImageView(parent.getContext()));
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // The key is recorded before the image so a later setIcon can match the row; a key with no
        // icon yet gives null, which clears the old image of a reused row.
        holder.iconKey = keys.get(position);
        holder.imageView.setImageDrawable(icons.get(holder.iconKey));
    }
}
