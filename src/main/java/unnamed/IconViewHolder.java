/* A row of IconListAdapter: the icon's image and the key of the icon it shows. */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public String iconKey;

    public IconViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
