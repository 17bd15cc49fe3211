/*
 * Stand-in for the old support library's CoordinatorLayout (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; only its type is checked (no view here is one).
 */
package android.support.design.widget;

import android.content.Context;

public abstract class CoordinatorLayout extends android.view.ViewGroup {
    protected CoordinatorLayout(Context context) {
        super(context);
    }
}
