/*
 * Stand-in for the old support library's ScrollingView (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; androidx's ScrollingView, which it extends.
 */
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
