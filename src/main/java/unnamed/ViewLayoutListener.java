/*
 * ViewListener that receives an anchor view's layout position, size limits and rectangle.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutListener extends ViewListener {
    void onLayout(View anchor, int alignment, int start, int width, int height, int maxWidth, int[] anchorRect);
}
