/*
 * The main screen's home tab: its member entry opens the member screen (route "/member"); its app
 * log entry, shown by the main screen once settings were opened, opens the app log viewer; its
 * reward-ad entry offers the reward ad (AdRewardCoroutine), one request at a time.
 */
package com.at.arknet.main.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.at.arknetdefault.R;

import unnamed.AdRewardCoroutine;
import unnamed.AdServiceHolder;
import unnamed.ContentFragment;
import unnamed.Coroutines;
import unnamed.MarketingServiceLocator;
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
        view.findViewById(R.id.btnRewardAd).setOnClickListener(v -> {
            AdServiceHolder holder = (AdServiceHolder) MarketingServiceLocator.get();
            if (holder.getRequesting().compareAndSet(false, true)) {
                AdRewardCoroutine reward = new AdRewardCoroutine(holder, getChildFragmentManager(), LifecycleOwnerKt.getLifecycleScope(this));
                Coroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, (scope, continuation) -> reward.invoke(continuation), 1);
            }
        });
    }
}
