/*
 * Stand-in for the old support library's RecyclerView (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; only its type is checked (no view here is one).
 */
package android.support.v7.widget;

import android.content.Context;

public abstract class RecyclerView extends android.view.ViewGroup {
    protected RecyclerView(Context context) {
        super(context);
    }
}
