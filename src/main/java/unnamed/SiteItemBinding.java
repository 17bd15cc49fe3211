/* Binding of a hot-rank row (layout nav_item_hot_rank): its badge, icon, rank, description and name. */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SiteItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View ivRankBadge;
    public final View ivSiteIcon;
    public final View tvRank;
    public final View tvSiteDesc;
    public final View tvSiteName;
    /** Which row layout this binds; 4 is the hot-rank row. */
    public final int kind;

    public SiteItemBinding(LinearLayout rootView, View ivRankBadge, View ivSiteIcon, View tvRank, View tvSiteDesc, View tvSiteName, int kind) {
        this.rootView = rootView;
        this.ivRankBadge = ivRankBadge;
        this.ivSiteIcon = ivSiteIcon;
        this.tvRank = tvRank;
        this.tvSiteDesc = tvSiteDesc;
        this.tvSiteName = tvSiteName;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
