/*
 * Stand-in for the old support library's AppBarLayout (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; only its type and its offset listener's are checked (no view here is one).
 */
package android.support.design.widget;

import android.content.Context;

public abstract class AppBarLayout extends android.widget.LinearLayout {
    protected AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
