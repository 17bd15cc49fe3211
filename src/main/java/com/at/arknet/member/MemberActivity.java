/*
 * The member screen. Two tabs switch between plans and traffic packs (MemberMenuClickListener 0 and
 * 1); the products of the current mode are listed and the picked one (MemberPages.current) is
 * highlighted and becomes MemberOrderRepository.currentOrder. "Buy" opens checkout
 * (MemberMenuClickListener 2) and "order records" opens the order list (3). Opened by route /member.
 */
package com.at.arknet.member;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.at.arknetdefault.R;

import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseViewBinding;
import unnamed.MemberBinding;
import unnamed.MemberMenuClickListener;
import unnamed.MemberMode;
import unnamed.MemberOrderRepository;
import unnamed.MemberPage;
import unnamed.MemberPages;
import unnamed.ViewFinder;

/**
 * 会员中心。
 */
public final class MemberActivity extends BaseActivity {

    /**
     * The mode whose products are listed; the menu listener changes it and then calls refresh.
     */
    public MemberMode mode = MemberMode.PLAN;

    @Override
    public final BaseViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_member, null, false);
        TextView tvModePlan = (TextView) ViewFinder.findChildView(root, R.id.tvModePlan);
        TextView tvModeTraffic = (TextView) ViewFinder.findChildView(root, R.id.tvModeTraffic);
        LinearLayout pageList = (LinearLayout) ViewFinder.findChildView(root, R.id.pageList);
        TextView btnBuy = (TextView) ViewFinder.findChildView(root, R.id.btnBuy);
        TextView tvOrderRecords = (TextView) ViewFinder.findChildView(root, R.id.tvOrderRecords);
        View titleBarView = ViewFinder.findChildView(root, R.id.title_bar);
        if (tvModePlan == null || tvModeTraffic == null || pageList == null || btnBuy == null
                || tvOrderRecords == null || titleBarView == null) {
            throw new NullPointerException("Missing required view in "
                    + root.getResources().getResourceName(R.layout.activity_member));
        }
        return new MemberBinding((ConstraintLayout) root, tvModePlan, tvModeTraffic, pageList, btnBuy, tvOrderRecords,
                titleBarView);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        titleBar.h(getString(R.string.member_title));
        titleBar.setTitleColor(getColor(R.color.member_text_primary));
        titleBar.a();

        MemberBinding views = (MemberBinding) binding;
        views.tvModePlan.setOnClickListener(new MemberMenuClickListener(this, 0));
        views.tvModeTraffic.setOnClickListener(new MemberMenuClickListener(this, 1));
        views.btnBuy.setOnClickListener(new MemberMenuClickListener(this, 2));
        views.tvOrderRecords.setOnClickListener(new MemberMenuClickListener(this, 3));

        // The picked page outlives the screen, so the screen reopens in that page's mode.
        mode = MemberPages.trafficPage.contains(MemberPages.current) ? MemberMode.TRAFFIC : MemberMode.PLAN;
        refresh();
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
     * Redraws the tabs and the product list for the current mode and makes the picked page the
     * order that checkout shows.
     */
    public final void refresh() {
        MemberBinding views = (MemberBinding) binding;
        styleTab(views.tvModePlan, mode == MemberMode.PLAN);
        styleTab(views.tvModeTraffic, mode == MemberMode.TRAFFIC);

        ViewGroup container = views.pageList;
        container.removeAllViews();
        for (MemberPage page : MemberPages.pagesOf(mode)) {
            TextView row = new TextView(this);
            row.setText(page.name + "    " + MemberOrderRepository.formatAmount(page.amount));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(getColor(R.color.member_text_primary));
            row.setTextSize(15);
            int padding = dpToPx(16);
            row.setPadding(padding, 0, padding, 0);
            row.setBackgroundResource(page == MemberPages.current ? R.color.member_selected_background
                    : R.color.member_background);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(56)));
            row.setOnClickListener(v -> {
                MemberPages.current = page;
                refresh();
            });
            container.addView(row);
        }
        MemberOrderRepository.currentOrder = MemberPages.current.toOrderInfo();
    }

    private void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(getColor(selected ? R.color.member_accent : R.color.member_text_secondary));
        tab.setBackgroundResource(selected ? R.color.member_selected_background : R.color.member_background);
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
