/*
 * Stand-in for the old support library's NestedScrollingParentHelper (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; the same helper as androidx's, which does the work.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
