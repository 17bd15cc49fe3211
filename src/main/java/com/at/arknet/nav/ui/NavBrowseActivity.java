/*
 * The site navigation screen: the catalogue's categories (a tap shows that category's sites), the
 * sites of the selected category and the hot list (HotRankAdapter). A site tap opens it
 * (WebViewClickListener: an external browser, else the in-app web page). Pull to refresh and the
 * error page's retry reload it (ClickActionListener 15); each shown site's impression is reported
 * once (ImpressionTracker), after each render and scroll. manualRefresh is set when the user asked
 * for the refresh (pull or the refresh button), so the screen can tell it from automatic loads.
 */
package com.at.arknet.nav.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.at.arknet.nav.entity.NavCategory;
import com.at.arknet.nav.entity.NavSite;
import com.at.arknetdefault.R;
import com.at.common.status.PageStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.Unit;
import unnamed.ClickActionListener;
import unnamed.HotRankAdapter;
import unnamed.ImpressionTracker;
import unnamed.LinkHost;
import unnamed.NavBrowseBinding;
import unnamed.NavBrowseUiState;
import unnamed.SiteAdapterLookup;
import unnamed.SiteListAdapter;
import unnamed.SiteRowAdapter;
import unnamed.WebViewClickListener;

public class NavBrowseActivity extends AppCompatActivity {
    public NavBrowseViewModel viewModel;
    public boolean manualRefresh;
    public SiteListAdapter categorySiteAdapter;
    public HotRankAdapter hotRankAdapter;
    public NavBrowseBinding binding;
    private LinearLayout categoryRow;
    private final ImpressionTracker categoryTracker = new ImpressionTracker("nav_category", () -> selectedCategoryId());
    private final ImpressionTracker hotTracker = new ImpressionTracker("nav_hot", () -> null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_browse);
        SmartRefreshLayout refreshLayout = findViewById(R.id.navRefreshLayout);
        binding = new NavBrowseBinding(findViewById(R.id.navBrowseRoot), refreshLayout);
        viewModel = new androidx.lifecycle.ViewModelProvider(this, new androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(NavBrowseViewModel.class);
        categoryRow = findViewById(R.id.navCategories);

        categorySiteAdapter = new SiteRowAdapter(this::openSite);
        hotRankAdapter = new HotRankAdapter(this::openSite);
        RecyclerView sites = findViewById(R.id.rvCategorySites);
        RecyclerView hot = findViewById(R.id.rvHotRank);
        sites.setLayoutManager(new LinearLayoutManager(this));
        hot.setLayoutManager(new LinearLayoutManager(this));
        sites.setAdapter(categorySiteAdapter);
        hot.setAdapter(hotRankAdapter);
        categoryTracker.attach(sites, new SiteAdapterLookup(this, 0));
        hotTracker.attach(hot, new SiteAdapterLookup(this, 1));

        refreshLayout.setOnRefreshListener(layout -> {
            manualRefresh = true;
            viewModel.reload();
        });
        findViewById(R.id.btnNavRetry).setOnClickListener(new ClickActionListener(this, binding));
        viewModel.observe(this, this::render);
        viewModel.reload();
    }

    private Unit render(NavBrowseUiState state) {
        boolean loading = state.pageStatus == PageStatus.LOADING;
        findViewById(R.id.navLoading).setVisibility(loading && !manualRefresh ? View.VISIBLE : View.GONE);
        findViewById(R.id.navError).setVisibility(state.pageStatus == PageStatus.ERROR ? View.VISIBLE : View.GONE);
        findViewById(R.id.navEmpty).setVisibility(state.pageStatus == PageStatus.EMPTY ? View.VISIBLE : View.GONE);
        if (!loading) {
            binding.refreshLayout.finishRefresh();
            manualRefresh = false;
        }
        renderCategories((List<NavCategory>) state.categories, state.selectedCategoryIndex);
        // Rows shown by a new list are reported once it is laid out, without waiting for a scroll.
        categorySiteAdapter.submitList(state.categorySites, () -> binding.getRoot().post(categoryTracker::reportVisibleImpressions));
        hotRankAdapter.submitList((List<NavSite>) state.hotSites, () -> binding.getRoot().post(hotTracker::reportVisibleImpressions));
        return Unit.INSTANCE;
    }

    private void renderCategories(List<NavCategory> categories, int selected) {
        categoryRow.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.nav_item_category, categoryRow, false);
            tab.setText(categories.get(i).getName());
            tab.setSelected(i == selected);
            int index = i;
            tab.setOnClickListener(v -> viewModel.selectCategory(index));
            categoryRow.addView(tab);
        }
    }

    private String selectedCategoryId() {
        NavBrowseUiState state = viewModel.getCurrent();
        List<NavCategory> categories = (List<NavCategory>) state.categories;
        int index = state.selectedCategoryIndex;
        return index >= 0 && index < categories.size() ? categories.get(index).getId() : null;
    }

    /** Opens a tapped site: an external browser, else the in-app web page with the site's address. */
    private Unit openSite(NavSite site) {
        View anchor = binding.getRoot();
        new WebViewClickListener(new LinkHost(this, site.getUrl(), null)).onClick(anchor);
        return Unit.INSTANCE;
    }

    /* The page's reload button: a refresh the user asked for, so it is marked manual. */
    public static void reloadPage(NavBrowseActivity activity) {
        activity.manualRefresh = true;
        activity.viewModel.reload();
    }
}
