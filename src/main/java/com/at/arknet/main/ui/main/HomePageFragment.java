/*
 * The main screen's home tab: its member entry opens the member screen (route "/member"); its app
 * log entry, shown by the main screen once settings were opened, opens the app log viewer.
 */
package com.at.arknet.main.ui.main;

import android.os.Bundle;
import android.view.View;

import com.at.arknetdefault.R;

import unnamed.ContentFragment;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ViewClickDispatcher;

public final class HomePageFragment extends ContentFragment {

    public HomePageFragment() {
        super(R.layout.fragment_home_page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupInsets(view.findViewById(R.id.homeTitle));
        view.findViewById(R.id.btnMember).setOnClickListener(v -> RouteRequest.navigate(Router.build("/member"), requireActivity(), 2));
        view.findViewById(R.id.btnAppLog).setOnClickListener(new ViewClickDispatcher((MainHomeActivity) requireActivity()));
    }
}
