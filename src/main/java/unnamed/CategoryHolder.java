/* Row view of a category in a ResultAdapter list: the category name. */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public CategoryHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
