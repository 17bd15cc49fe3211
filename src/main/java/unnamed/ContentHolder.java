/*
 * A screen whose content sits between the status bar and the navigation bar: a spacer view takes
 * the status bar's height and the content view gets the navigation bar's height as bottom padding
 * (CallbackAdapter's window-insets kinds other than 2).
 */
package unnamed;

import android.view.View;

public interface ContentHolder {
    View getContentView();
}
