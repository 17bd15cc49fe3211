/*
 * The main screen's navigation tab: its entry opens the site navigation catalogue (route
 * "/nav/browse").
 */
package com.at.arknet.nav.ui;

import android.os.Bundle;
import android.view.View;

import com.at.arknetdefault.R;

import unnamed.ContentFragment;
import unnamed.RouteRequest;
import unnamed.Router;

public final class NavTabFragment extends ContentFragment {

    public NavTabFragment() {
        super(R.layout.fragment_nav_tab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupInsets(view.findViewById(R.id.navTabTitle));
        view.findViewById(R.id.btnOpenNav).setOnClickListener(v -> RouteRequest.navigate(Router.build("/nav/browse"), requireActivity(), 2));
    }
}
