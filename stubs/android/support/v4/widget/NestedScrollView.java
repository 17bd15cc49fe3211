/*
 * Stand-in for the old support library's NestedScrollView (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; androidx's NestedScrollView, which it extends.
 */
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
