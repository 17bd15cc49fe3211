/*
 * The media picker's grid screen: a title (the folder's name) over a grid of the folder's media,
 * paged when the config asks for it, and the popup list of folders.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its view in code: a vertical layout with a title bar over a four-column grid that takes
 * the rest of the height. The grid is backed by a MediaGridAdapter and its MediaSelection, and
 * showMedia replaces the grid's whole content. The loader, folder popup and page counter are
 * created or kept here for paging and the folder list.
 */
public final class MediaGridFragment extends Fragment {
    public final SelectorConfig config = new SelectorConfig();
    public MediaGridAdapter mediaAdapter;
    public Toolbar titleBar;
    public LoadMoreRecyclerView recyclerView;
    public MediaLoader mediaLoader;
    public PopupWindow folderPopup;
    public boolean headerVisible;
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new Toolbar(inflater.getContext());
        recyclerView = new LoadMoreRecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        // The selection copies config.maxCount at this point, so changing config afterwards does
        // not change the pick limit.
        mediaAdapter = new MediaGridAdapter(config, new MediaSelection(inflater.getContext(), config.maxCount));
        recyclerView.setAdapter(mediaAdapter);
        mediaLoader = new MediaLoader(inflater.getContext());
        folderPopup = new PopupWindow(inflater.getContext());
        root.addView(titleBar);
        // Zero height with weight 1 makes the grid take all the height the title bar leaves.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /** Shows list as the whole grid. */
    public void showMedia(List<SelectableItem> list) {
        // The list is copied, so later changes to the caller's list do not reach the adapter;
        // every tile is then rebound.
        mediaAdapter.data = new ArrayList<>(list);
        mediaAdapter.notifyDataSetChanged();
    }
}
