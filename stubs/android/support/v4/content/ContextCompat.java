/*
 * Stand-in for the old support library's ContextCompat (com.android.support), which the SmartRefreshLayout
 * 2.1.0 kernel still names; androidx's ContextCompat answers its static calls.
 */
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
