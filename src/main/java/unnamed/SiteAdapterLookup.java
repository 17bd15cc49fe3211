/*
 * Maps an Integer position to an ItemInfo for a site in one of the activity's two lists: mode 0
 * reads categorySiteAdapter and any other mode reads hotRankAdapter. Each branch looks in the
 * adapter's differ.currentList and returns null when getOrNull finds no item. Otherwise it builds
 * ItemInfo from the site's id, recommended flag and category id, and only the hot-rank branch
 * fills in the rank. If the chosen adapter field is null,
 * Intrinsics.throwUninitializedPropertyAccessException is called with that field's name.
 */
package unnamed;

import com.at.arknet.nav.entity.NavSite;
import com.at.arknet.nav.ui.NavBrowseActivity;

import java.util.List;

public final class SiteAdapterLookup implements ResultFunction {
    public final int mode;
    public final NavBrowseActivity activity;

    public SiteAdapterLookup(NavBrowseActivity navBrowseActivity, int mode) {
        this.mode = mode;
        this.activity = navBrowseActivity;
    }

    @Override
    public final Object invoke(Object position) {
        switch (this.mode) {
            case 0:
                int intValue = (Integer) position;
                SiteListAdapter adapter = this.activity.categorySiteAdapter;
                if (adapter != null) {
                    List items = adapter.differ.currentList;
                    NavSite item = (NavSite) kotlin.collections.CollectionsKt.getOrNull(items, intValue);
                    if (item == null) {
                        return null;
                    }
                    // Rank is null here; only the hot-rank branch passes getRank.
                    return new ItemInfo(item.getId(), Boolean.valueOf(item.getRecommended()), null, item.getCategoryId());
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("categorySiteAdapter");
                throw null;
            default:
                int intValue2 = (Integer) position;
                SiteListAdapter adapter2 = this.activity.hotRankAdapter;
                if (adapter2 != null) {
                    List items2 = adapter2.differ.currentList;
                    NavSite item2 = (NavSite) kotlin.collections.CollectionsKt.getOrNull(items2, intValue2);
                    if (item2 == null) {
                        return null;
                    }
                    return new ItemInfo(item2.getId(), Boolean.valueOf(item2.getRecommended()), Integer.valueOf(item2.getRank()), item2.getCategoryId());
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("hotRankAdapter");
                throw null;
        }
    }
}
