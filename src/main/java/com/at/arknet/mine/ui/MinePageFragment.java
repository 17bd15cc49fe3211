/*
 * The main screen's "mine" tab: one row per account screen, each opening the route it names
 * (settings, tickets, FAQ, notifications, friend invite code, app icon).
 */
package com.at.arknet.mine.ui;

import android.os.Bundle;
import android.view.View;

import com.at.arknetdefault.R;

import unnamed.ContentFragment;
import unnamed.RouteRequest;
import unnamed.Router;

public final class MinePageFragment extends ContentFragment {

    public MinePageFragment() {
        super(R.layout.fragment_mine_page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupInsets(view.findViewById(R.id.mineTitle));
        openOnClick(view, R.id.mineSettings, "/mine/settings");
        openOnClick(view, R.id.mineTickets, "/mine/ticket/list");
        openOnClick(view, R.id.mineFaq, "/mine/faq");
        openOnClick(view, R.id.mineNotifications, "/mine/notification");
        openOnClick(view, R.id.mineInviteCode, "/mine/settings/friend_invite_code");
        openOnClick(view, R.id.mineIconMask, "/mine/icon_mask");
    }

    private void openOnClick(View page, int rowId, String path) {
        page.findViewById(rowId).setOnClickListener(v -> RouteRequest.navigate(Router.build(path), requireActivity(), 2));
    }
}
