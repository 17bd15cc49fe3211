/*
 * Stand-in for the old support library's ViewCompat (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; androidx's ViewCompat answers its static calls.
 */
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
