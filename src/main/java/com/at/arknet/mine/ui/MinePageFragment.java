/*
 * The main screen's "mine" tab: settings, tickets and notifications rows open their routes; the
 * service menu's rows (new ticket, app icon, my promo, friend invite code, FAQ, Telegram) go through
 * ActionLambda kind 9 with this page as its MineContext, whose needsLogin opens the sign-in first.
 */
package com.at.arknet.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.at.arknetdefault.R;

import unnamed.ActionLambda;
import unnamed.ContentFragment;
import unnamed.MineContext;
import unnamed.MineMenuItem;
import unnamed.MineServiceRouter;
import unnamed.RouteRequest;
import unnamed.Router;

public final class MinePageFragment extends ContentFragment implements MineContext {
    /** The row of each MineMenuItem, in the enum's order. */
    private static final int[] MENU_ROWS = {R.id.mineNewTicket, R.id.mineIconMask, R.id.mineMyPromo,
            R.id.mineInviteCode, R.id.mineFaq, R.id.mineTelegram};

    public MinePageFragment() {
        super(R.layout.fragment_mine_page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupInsets(view.findViewById(R.id.mineTitle));
        openOnClick(view, R.id.mineSettings, "/mine/settings");
        openOnClick(view, R.id.mineTickets, "/mine/ticket/list");
        openOnClick(view, R.id.mineNotifications, "/mine/notification");
        ActionLambda menu = new ActionLambda(9, this);
        for (MineMenuItem item : MineMenuItem.values()) {
            view.findViewById(MENU_ROWS[item.ordinal()]).setOnClickListener(v -> menu.invoke(item));
        }
    }

    private void openOnClick(View page, int rowId, String path) {
        page.findViewById(rowId).setOnClickListener(v -> RouteRequest.navigate(Router.build(path), requireActivity(), 2));
    }

    @Override
    public boolean needsLogin() {
        if (MineServiceRouter.getMineService().isLoggedIn()) {
            return false;
        }
        RouteRequest.navigate(Router.build("/mine/auth/login"), requireActivity(), 2);
        return true;
    }

    @Override
    public Activity hostActivity() {
        return requireActivity();
    }

    @Override
    public Context hostContext() {
        return requireContext();
    }

    @Override
    public String string(int resId) {
        return getString(resId);
    }
}
