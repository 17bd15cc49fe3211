/* Forwards a tap on one view to another view, so a larger area acts like that view. */
package unnamed;

import android.view.View;

public final class ClickForwarder {
    public final View targetView;

    public ClickForwarder(View targetView) {
        this.targetView = targetView;
    }

}
