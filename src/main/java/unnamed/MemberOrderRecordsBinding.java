/*
 * Binding of activity_member_order_records: the views MemberOrderRecordsActivity looked up in its layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores the order records screen's views, passed in already found: orderList, a LinearLayout for
 * the order entries, and the title bar. getRoot returns the top ConstraintLayout.
 */
public final class MemberOrderRecordsBinding implements BaseViewBinding {

    public final ConstraintLayout rootView;
    public final LinearLayout orderList;
    public final View titleBar;

    public MemberOrderRecordsBinding(ConstraintLayout rootView, LinearLayout orderList, View titleBar) {
        this.rootView = rootView;
        this.orderList = orderList;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
