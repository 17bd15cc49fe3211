/* The one view whose size follows a loaded drawable. */
package unnamed;

import android.view.View;

public final class SingleTarget {
    public final View view;

    public SingleTarget(View view) {
        this.view = view;
    }
}
