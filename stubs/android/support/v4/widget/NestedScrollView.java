/*
 * Stand-in for the old support library's NestedScrollView (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; only its type is checked (no view here is one).
 */
package android.support.v4.widget;

import android.content.Context;

public abstract class NestedScrollView extends android.widget.FrameLayout {
    protected NestedScrollView(Context context) {
        super(context);
    }
}
