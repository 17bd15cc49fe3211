/*
 * A site list (RecyclerView ListAdapter) whose shown items are readable by position through
 * differ.currentList, for impression reports; ListAdapter itself keeps its differ private.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class SiteListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    public final Differ differ = new Differ();

    protected SiteListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
        differ.currentList = currentList;
    }

    /* The list shown now. */
    public static final class Differ {
        public List currentList = Collections.emptyList();
    }
}
