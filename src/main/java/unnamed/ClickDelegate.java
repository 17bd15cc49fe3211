/* A host that handles a view's click itself; ViewClickDispatcher hands it the clicked view. */
package unnamed;

import android.view.View;

public interface ClickDelegate {
    void onViewClick(View v);
}
