/*
 * Stand-in for the old support library's NestedScrollingChild (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; only its type is checked (no view here implements it).
 */
package android.support.v4.view;

public interface NestedScrollingChild {
}
