/*
 * Shows the details of one order as a column of text rows. The order is the one whose orderNo
 * equals the "order_id" intent extra; otherwise the first order from MemberOrderRepository is
 * used. detailList is cleared and refilled with six label/value rows built by createInfoRow. Both
 * times go through the repository's shared dateFormat, and the amount goes through formatAmount.
 */
package com.at.arknet.member.subscription;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.at.arknetdefault.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseViewBinding;
import unnamed.CollectionUtils;
import unnamed.Failures;
import unnamed.MemberOrderDetailBinding;
import unnamed.MemberOrderRepository;
import unnamed.OrderRecord;
import unnamed.StringUtils;
import unnamed.ViewFinder;

/**
 * 订单详情。
 */
public final class MemberOrderDetailActivity extends BaseActivity {

    @Override
    public final BaseViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_member_order_detail, null, false);
        // Same pattern as the other screens: missingId names the view being checked, so a failure
        // reports the first one that is absent.
        int missingId = R.id.detailList;
        LinearLayout detailList = (LinearLayout) ViewFinder.findChildView(root, R.id.detailList);
        if (detailList != null) {
            missingId = R.id.title_bar;
            View titleBarView = ViewFinder.findChildView(root, R.id.title_bar);
            if (titleBarView != null) {
                return new MemberOrderDetailBinding((ConstraintLayout) root, detailList, titleBarView);
            }
        }
        Failures.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {

        titleBar.h(getString(R.string.member_order_detail_title));
        titleBar.setTitleColor(getColor(R.color.member_text_primary));
        titleBar.a();

        // A missing extra (null) or a blank one skips the search and goes straight to the
        // fallback.
        String orderId = getIntent().getStringExtra("order_id");
        OrderRecord order = null;
        if (orderId != null && !StringUtils.isBlank(orderId)) {
            List<OrderRecord> orders = MemberOrderRepository.getOrders();
            for (OrderRecord record : orders) {
                // The first match wins, so if order numbers repeat, the earliest record in the
                // list is shown.
                if (record.orderNo.equals(orderId)) {
                    order = record;
                    break;
                }
            }
        }

        // The rows below read order's fields directly, so by this point an order must have been
        // found, either by ID or as the first record.
        if (order == null) {
            order = (OrderRecord) CollectionUtils.first(MemberOrderRepository.getOrders());
        }

        ViewGroup container = ((MemberOrderDetailBinding) binding).detailList;
        // Removes rows from any earlier call so they are not duplicated.
        container.removeAllViews();

        DateFormat dateFormat = MemberOrderRepository.dateFormat;
        container.addView(createInfoRow(getString(R.string.member_product_name), order.productName));
        container.addView(createInfoRow(getString(R.string.member_order_no), order.orderNo));
        // createTime and payTime are read as epoch milliseconds by Date(long).
        container.addView(createInfoRow(getString(R.string.member_create_time), dateFormat.format(new Date(order.createTime))));
        container.addView(createInfoRow(getString(R.string.member_pay_time), dateFormat.format(new Date(order.payTime))));
        container.addView(createInfoRow(getString(R.string.member_pay_method), order.payMethod));
        container.addView(createInfoRow(getString(R.string.member_pay_amount), MemberOrderRepository.formatAmount(order.amount)));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initSystemBars() {
        super.initSystemBars();
        AppUtils2.setLightStatusBar(this, true);
    }



    /**
     * 创建信息行 View。
     */
    public final TextView createInfoRow(String label, String value) {
        // Label and value are joined by a fixed run of spaces inside a single TextView, so values
        // do not line up in a column when labels differ in length. Each row spans the full width
        // and is 30dp tall.
        TextView tv = new TextView(this);
        String text = label + "                                      " + value;
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(getColor(R.color.member_text_primary));
        tv.setTextSize(13);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(30));
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 30dp at density
     * 2.75 gives 82.5 + 0.5 = 83.0, so 83 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
