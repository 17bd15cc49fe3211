/*
 * Stand-in for the old support library's NestedScrollingChild (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; androidx's NestedScrollingChild, which it extends.
 */
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
