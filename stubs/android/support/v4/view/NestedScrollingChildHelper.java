/*
 * Stand-in for the old support library's NestedScrollingChildHelper (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; the same helper as androidx's, which does the work.
 */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
