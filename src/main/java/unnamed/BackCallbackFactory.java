/*
 * Builds each back callback by wrapping the given CallbackTarget, together with this factory, in a
 * new CallbackWrapper on every call.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Creates {@link OnBackInvokedCallback}s that wrap a {@link CallbackTarget}.
 */
public final class BackCallbackFactory extends BackCallbackBase {
  @Override
  public final OnBackInvokedCallback createCallback(CallbackTarget backInvokedCallback) {
    return new CallbackWrapper(this, backInvokedCallback);
  }
}
