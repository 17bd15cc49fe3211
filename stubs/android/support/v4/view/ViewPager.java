/*
 * Stand-in for the old support library's ViewPager (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; only its type is checked (no view here is one).
 */
package android.support.v4.view;

import android.content.Context;

public abstract class ViewPager extends android.view.ViewGroup {
    protected ViewPager(Context context) {
        super(context);
    }
}
