/* Binding of the site navigation screen: the pull-to-refresh layout around its lists. */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NavBrowseBinding implements ViewBinding {
    public final View rootView;
    public final SmartRefreshLayout refreshLayout;

    public NavBrowseBinding(View rootView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
