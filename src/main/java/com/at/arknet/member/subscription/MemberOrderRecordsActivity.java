/*
 * Lists every order from MemberOrderRepository as an inflated row in orderList. Each row shows an
 * icon chosen from the payment method text, the method name, the creation time and the amount.
 * Each row has a click listener bound to its own order. A 1dp divider goes between rows but not
 * after the last one. tvMonthFilter and tvMonthSpend are only checked for presence and are not
 * used afterwards.
 */
package com.at.arknet.member.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.at.arknetdefault.R;

import java.util.Date;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseViewBinding;
import unnamed.ClickActionListener;
import unnamed.CollectionErrors;
import unnamed.Failures;
import unnamed.MemberOrderRecordsBinding;
import unnamed.MemberOrderRepository;
import unnamed.OrderRecord;
import unnamed.StringUtils;
import unnamed.ViewFinder;

/**
 * 交易明细。
 */
public final class MemberOrderRecordsActivity extends BaseActivity {

    @Override
    public final BaseViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_member_order_records, null, false);
        int missingId = R.id.orderList;
        LinearLayout orderList = (LinearLayout) ViewFinder.findChildView(root, R.id.orderList);
        if (orderList != null) {
            missingId = R.id.title_bar;
            View titleBarView = ViewFinder.findChildView(root, R.id.title_bar);
            if (titleBarView != null) {
                missingId = R.id.tvMonthFilter;
                // Both month views must exist in the layout, but they are not passed into the
                // binding.
                if (ViewFinder.findChildView(root, R.id.tvMonthFilter) != null) {
                    missingId = R.id.tvMonthSpend;
                    if (ViewFinder.findChildView(root, R.id.tvMonthSpend) != null) {
                        return new MemberOrderRecordsBinding((ConstraintLayout) root, orderList, titleBarView);
                    }
                }
            }
        }
        Failures.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        titleBar.h(getString(R.string.member_order_records));
        titleBar.setTitleColor(getColor(R.color.member_text_primary));
        titleBar.a();

        ViewGroup container = ((MemberOrderRecordsBinding) binding).orderList;
        container.removeAllViews();

        List<OrderRecord> orders = MemberOrderRepository.getOrders();
        // i is the row position and decides whether a divider follows the row.
        int i = 0;
        for (OrderRecord order : orders) {
            // i can only be negative if the counter has wrapped past Integer.MAX_VALUE; the guard
            // stops at that point.
            if (i < 0) {
                CollectionErrors.throwIndexOverflow();
                throw null;
            }
            // Inflated with a null parent, so the layout_* attributes on the item's root element
            // are not applied when it is added to the container.
            View recordItem = LayoutInflater.from(this).inflate(R.layout.item_member_order_record, null);
            ImageView ivIcon = recordItem.findViewById(R.id.ivIcon);
            TextView tvName = recordItem.findViewById(R.id.tvName);
            TextView tvTime = recordItem.findViewById(R.id.tvTime);
            TextView tvAmount = recordItem.findViewById(R.id.tvAmount);

            String payMethod = order.payMethod;
            int iconRes;
            // The checks run in order and the first match wins. Text containing both "卡" and "组合"
            // gets the bank icon because "卡" is tested first. Text that matches none of them also
            // gets the bank icon.
            if (StringUtils.contains(payMethod, "微信", false)) {
                iconRes = R.drawable.ic_pay_wechat;
            } else if (StringUtils.contains(payMethod, "支付宝", false)) {
                iconRes = R.drawable.ic_pay_alipay;
            } else if (StringUtils.contains(payMethod, "卡", false)) {
                iconRes = R.drawable.ic_pay_bank;
            } else if (StringUtils.contains(payMethod, "组合", false)) {
                iconRes = R.drawable.ic_pay_combo;
            } else {
                iconRes = R.drawable.ic_pay_bank;
            }
            ivIcon.setImageResource(iconRes);

            tvName.setText(order.payMethod);
            tvTime.setText(MemberOrderRepository.dateFormat.format(new Date(order.createTime)));
            tvAmount.setText(MemberOrderRepository.formatAmount(order.amount));
            // The listener captures this loop's order, so each row refers to its own record.
            recordItem.setOnClickListener(new ClickActionListener(order, this));

            container.addView(recordItem);

            // 分割线
            if (i < orders.size() - 1) {
                View divider = new View(this);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(1));
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(getColor(R.color.member_divider));
                container.addView(divider);
            }
            i++;
        }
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
     * Rounds to the nearest pixel. For example, 1dp at density 1.5 gives 1.5 + 0.5 = 2.0, so 2 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
