/*
 * Stand-in for the old support library's ViewPager (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; androidx's ViewPager, which it extends.
 */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
