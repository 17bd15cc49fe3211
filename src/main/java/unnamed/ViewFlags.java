/*
 * The View accessibility properties added in API 28: screen-reader focusable, pane title and
 * heading.
 */
package unnamed;

import android.view.View;

/**
 * Each method forwards straight to the View method added in API 28, so callers must run on API 28
 * or later.
 */
public final class ViewFlags {
    private ViewFlags() {
    }

    public static Boolean isFlagged(View view) {
        // Boxed from a primitive boolean, so the result is never null.
        return view.isScreenReaderFocusable();
    }

    public static void setFlagged(View view, boolean focusable) {
        view.setScreenReaderFocusable(focusable);
    }

    public static CharSequence getTitle(View view) {
        // Returns null when no pane title has been set.
        return view.getAccessibilityPaneTitle();
    }

    public static void setTitle(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }

    public static Boolean isMarked(View view) {
        // Also boxed from a primitive boolean, so the result is never null.
        return view.isAccessibilityHeading();
    }

    public static void setMarked(View view, boolean heading) {
        view.setAccessibilityHeading(heading);
    }
}
