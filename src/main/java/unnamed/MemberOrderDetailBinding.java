/*
 * Binding of activity_member_order_detail: the views MemberOrderDetailActivity looked up in its layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores the order detail screen's views, passed in already found: detailList, a LinearLayout for
 * the detail content, and the title bar. getRoot returns the top ConstraintLayout.
 */
public final class MemberOrderDetailBinding implements BaseViewBinding {

    public final ConstraintLayout rootView;
    public final LinearLayout detailList;
    public final View titleBar;

    public MemberOrderDetailBinding(ConstraintLayout rootView, LinearLayout detailList, View titleBar) {
        this.rootView = rootView;
        this.detailList = detailList;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
