/*
 * Binding of activity_member_checkout: the views MemberCheckoutActivity looked up in its layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the checkout screen's views, given to the constructor already found: the product name,
 * order number, creation time and amount texts, the payList RecyclerView, and the pay and cancel
 * buttons. It only stores them; getRoot returns the top ConstraintLayout.
 */
public final class MemberCheckoutBinding implements BaseViewBinding {

    public final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final TextView btnPay;
    /**
     * As a RecyclerView, it shows nothing until whoever fills it also gives it an adapter and a
     * layout manager.
     */
    public final RecyclerView payList;
    public final View titleBar;
    public final TextView tvAmountTop;
    public final TextView tvCreateTimeValue;
    public final TextView tvNeedPay;
    public final TextView tvOrderNoValue;
    public final TextView tvProductName;

    public MemberCheckoutBinding(ConstraintLayout rootView, TextView btnCancel, TextView btnPay, RecyclerView payList,
            View titleBar, TextView tvAmountTop, TextView tvCreateTimeValue, TextView tvNeedPay,
            TextView tvOrderNoValue, TextView tvProductName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnPay = btnPay;
        this.payList = payList;
        this.titleBar = titleBar;
        this.tvAmountTop = tvAmountTop;
        this.tvCreateTimeValue = tvCreateTimeValue;
        this.tvNeedPay = tvNeedPay;
        this.tvOrderNoValue = tvOrderNoValue;
        this.tvProductName = tvProductName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
