/*
 * Receives one loaded page of the picked folder. Kind 0 (a folder switch loaded its first page):
 * the page replaces the grid, load-more follows hasMore and the grid scrolls to the top.
 */
package unnamed;

import java.util.List;

public final class FolderPageCallback {
    public final int kind;
    public final FolderSelectListener listener;

    public FolderPageCallback(int kind, FolderSelectListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    public void onPageLoaded(List<SelectableItem> items, boolean hasMore) {
        MediaGridFragment fragment = listener.fragment;
        fragment.showMedia(items);
        fragment.recyclerView.setEnabledLoadMore(hasMore);
        fragment.recyclerView.smoothScrollToPosition(0);
    }
}
