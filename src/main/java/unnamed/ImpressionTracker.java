/*
 * Sends one impression event per list item seen in a RecyclerView, so scrolling produces analytics
 * without duplicates. attach stores the list and its item source and registers a scroll listener,
 * and reportVisibleImpressions does the work: it walks the visible linear range, drops items
 * without a nav id, drops ids reported anywhere in the process during the last minute, and drops
 * ids this tracker already reported. It then builds event params and sends them. The static time
 * map is shared by every tracker, and reportedIds belongs to one tracker.
 */
package unnamed;

import android.os.SystemClock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashSet;

public final class ImpressionTracker {
    public final String scene;
    public final CategoryIdProvider categoryIdProvider;
    public final LinkedHashSet reportedIds;
    public RecyclerView recyclerView;
    public Action itemSource;

    /**
     * Maps nav id to the elapsedRealtime of its last report. It is static, so the one-minute
     * cooldown applies across all trackers and scenes.
     */
    public static final HashMap impressionTimes = new HashMap();

    public ImpressionTracker(String scene, CategoryIdProvider categoryIdProvider) {
        this.scene = scene;
        this.categoryIdProvider = categoryIdProvider;
        this.reportedIds = new LinkedHashSet();
    }

    public final void attach(RecyclerView recyclerView, Action itemSource) {
        this.recyclerView = recyclerView;
        this.itemSource = itemSource;
        // Each call adds another listener, so attaching twice to the same list registers two
        // listeners on it.
        recyclerView.addOnScrollListener(new ScrollListener(3, this));
    }

    public final void reportVisibleImpressions() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) return;
        Action itemSource = this.itemSource;
        if (itemSource == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) return;

        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        // -1 means nothing is laid out or visible yet.
        if (firstVisibleItem == -1) return;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return;

        int itemCount = adapter.getItemCount();
        if (firstVisibleItem >= itemCount) return;
        // Clamps the range to the adapter, e.g. 5 items with last visible 7 gives last 4.
        if (lastVisibleItem == -1 || lastVisibleItem >= itemCount) lastVisibleItem = itemCount - 1;
        // Fetched once per pass and used for items that have no category of their own.
        String defaultCategoryId = (String) this.categoryIdProvider.invoke();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            ItemInfo item = (ItemInfo) itemSource.invoke(i);
            if (item == null) continue;
            String navId = item.navId;
            if (StringUtils.isNullOrEmpty(navId)) continue;
            HashMap map = impressionTimes;
            Long lastTime = (Long) map.get(navId);
            // Items reported within the last minute are skipped.
            if (lastTime != null) {
                // Example: a report at 10000 ms and now 50000 ms gives 40000 < 60000, so the item
                // is skipped. At 75000 ms the stale entry is removed and the item goes on.
                if (SystemClock.elapsedRealtime() - lastTime.longValue() < 60000) continue;
                map.remove(navId);
            }
            // add returns false for ids this tracker already reported, so each id goes out at most
            // once per tracker while it stays in the set.
            if (!this.reportedIds.add(navId)) continue;
            String itemCategoryId = item.categoryId;
            String actualCategoryId = null;
            if (itemCategoryId != null) {
                // An empty category counts as absent and falls back to the default.
                String trimmed = StringUtils.isNullOrEmpty(itemCategoryId) ? null : itemCategoryId;
                if (trimmed != null) {
                    actualCategoryId = trimmed;
                }
            }
            String categoryId = actualCategoryId != null ? actualCategoryId : defaultCategoryId;
            CategoryIdProvider impressionCallback2 = ImpressionReporter.defaultProvider;
            EventParams builder = new EventParams();
            builder.put("navId", navId);
            // Position is the adapter index i, not the offset within the visible range.
            builder.put("position", String.valueOf(i));
            builder.put("scene", this.scene);
            if (categoryId != null) builder.put("categoryId", categoryId);
            Boolean recommended = item.recommended;
            if (recommended != null) builder.put("recommended", String.valueOf(recommended.booleanValue()));
            Number rank = item.rank;
            if (rank != null) {
                // Only positive ranks are sent, e.g. 3 becomes "3" while 0 or -2 is omitted.
                Number rankValue = rank.intValue() > 0 ? rank : null;
                if (rankValue != null) {
                    builder.put("rank", String.valueOf(rankValue.intValue()));
                }
            }
            ImpressionReporter.report(builder.build(), "navigationImpression", null, 4);
            // Stamped after reporting, which starts the shared one-minute cooldown for this id.
            map.put(navId, SystemClock.elapsedRealtime());
        }
    }
}
