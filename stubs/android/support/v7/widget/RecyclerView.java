/*
 * Stand-in for the old support library's RecyclerView (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; androidx's RecyclerView, which it extends.
 */
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
