/*
 * Binding of activity_member: the mode tabs, the product page list and the buy and order-records
 * entries of MemberActivity.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views MemberActivity uses from activity_member, passed in already found; it does no
 * lookup or setup itself. getRoot gives the layout's top ConstraintLayout.
 */
public final class MemberBinding implements BaseViewBinding {

    public final ConstraintLayout rootView;
    public final TextView tvModePlan;
    public final TextView tvModeTraffic;
    public final LinearLayout pageList;
    public final TextView btnBuy;
    public final TextView tvOrderRecords;
    /**
     * Typed as a plain View, so callers get only View methods unless they cast it.
     */
    public final View titleBar;

    public MemberBinding(ConstraintLayout rootView, TextView tvModePlan, TextView tvModeTraffic, LinearLayout pageList,
            TextView btnBuy, TextView tvOrderRecords, View titleBar) {
        this.rootView = rootView;
        this.tvModePlan = tvModePlan;
        this.tvModeTraffic = tvModeTraffic;
        this.pageList = pageList;
        this.btnBuy = btnBuy;
        this.tvOrderRecords = tvOrderRecords;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
