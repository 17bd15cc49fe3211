/*
 * Base of the back-callback factories: each one builds the platform OnBackInvokedCallback that
 * forwards back events to a CallbackTarget.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbackBase {
    public abstract OnBackInvokedCallback createCallback(CallbackTarget backInvokedCallback);
}
