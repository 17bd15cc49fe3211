/*
 * Stand-in for the old support library's CoordinatorLayout (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; androidx's CoordinatorLayout, which it extends.
 */
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
