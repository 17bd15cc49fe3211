/*
 * The main screen's tabs: a page container over a bottom navigation bar. The bar's items come from
 * tabEntries (one entry per tab; a new tab is one more entry). A selected item reaches
 * CallbackAdapter.onMenuItemSelected, which sets selectedSpec, checks the item (updateTabs) and shows
 * the tab's page (showPage). Pages are created on first selection and kept, hidden, while another
 * tab shows. The selected tab survives recreation.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.at.arknet.main.ui.main.HomePageFragment;
import com.at.arknet.mine.ui.MinePageFragment;
import com.at.arknet.speed.ui.SpeedFragment;
import com.at.arknetdefault.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TabHostFragment extends Fragment implements ContentHolder {
    private static final String KEY_SELECTED = "tab_host.selected";

    /** The tabs in the order the bar shows them. */
    public static final List<TabEntry> tabEntries = new ArrayList<>(Arrays.asList(
            new TabEntry(new TabSpec("home", R.id.tab_home, R.string.main_tab_home, R.drawable.main_tab_home, HomePageFragment.class)),
            new TabEntry(new TabSpec("speed", R.id.tab_speed, R.string.speed_tab, R.drawable.speed_tab, SpeedFragment.class)),
            new TabEntry(new TabSpec("nav", R.id.tab_nav, R.string.nav_tab, R.drawable.nav_tab, com.at.arknet.nav.ui.NavTabFragment.class)),
            new TabEntry(new TabSpec("mine", R.id.tab_mine, R.string.main_tab_mine, R.drawable.main_tab_mine, MinePageFragment.class))));

    public TabSpec selectedSpec;
    public View pageContainer;
    public MenuHostView tabBar;
    private View tabBarHolder;

    public TabHostFragment() {
        super(R.layout.fragment_tab_host);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pageContainer = view.findViewById(R.id.tabPageContainer);
        tabBarHolder = view.findViewById(R.id.tabBarHolder);
        tabBar = view.findViewById(R.id.tabBar);
        Menu menu = tabBar.getMenu();
        String selectedTag = savedInstanceState != null ? savedInstanceState.getString(KEY_SELECTED) : null;
        for (int i = 0; i < tabEntries.size(); i++) {
            TabSpec spec = tabEntries.get(i).spec;
            menu.add(Menu.NONE, spec.menuItemId, i, spec.titleRes).setIcon(spec.iconRes);
            if (selectedSpec == null || spec.tag.equals(selectedTag)) {
                selectedSpec = spec;
            }
        }
        menu.setGroupCheckable(Menu.NONE, true, true);
        tabBar.selectionListener = new SelectionListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.tabStatusSpace), new CallbackAdapter(3, this));
        updateTabs();
        showPage(this, pageContainer);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedSpec != null) {
            outState.putString(KEY_SELECTED, selectedSpec.tag);
        }
    }

    @Override
    public View getContentView() {
        return tabBarHolder;
    }

    /** Checks the selected tab's item in the bar. */
    public void updateTabs() {
        MenuItem item = tabBar.getMenu().findItem(selectedSpec.menuItemId);
        if (item != null) {
            item.setChecked(true);
        }
    }

    /** Shows the selected tab's page in container (creating it on first use) and hides the others. */
    public static void showPage(TabHostFragment host, View container) {
        FragmentManager pages = host.getChildFragmentManager();
        FragmentTransaction transaction = pages.beginTransaction();
        for (TabEntry entry : tabEntries) {
            Fragment page = pages.findFragmentByTag(entry.spec.tag);
            if (entry.spec != host.selectedSpec) {
                if (page != null) {
                    transaction.hide(page);
                }
            } else if (page == null) {
                transaction.add(container.getId(), entry.spec.pageClass, null, entry.spec.tag);
            } else {
                transaction.show(page);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
