/*
 * The View state description added in API 30.
 */
package unnamed;

import android.view.View;

/**
 * Both calls use View methods added in API 30, so callers must run on API 30 or later.
 */
public final class ViewText {
    private ViewText() {
    }

    public static CharSequence getDescription(View view) {
        return view.getStateDescription();
    }

    public static void setDescription(View view, CharSequence description) {
        // Passing null removes the state description.
        view.setStateDescription(description);
    }
}
