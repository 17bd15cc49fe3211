/*
 * Stand-in for the old support library's ScrollingView (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; only its type is checked (no view here implements it).
 */
package android.support.v4.view;

public interface ScrollingView {
}
