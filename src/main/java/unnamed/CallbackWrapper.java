/*
 * Platform back callback made by a BackCallbackFactory: a back press is handed to the target.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class CallbackWrapper implements OnBackInvokedCallback {
    public final BackCallbackFactory factory;
    public final CallbackTarget target;

    public CallbackWrapper(BackCallbackFactory factory, CallbackTarget target) {
        this.factory = factory;
        this.target = target;
    }

    @Override
    public void onBackInvoked() {
        target.handleBackInvoked();
    }
}
