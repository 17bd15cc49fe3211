/*
 * Base of the screens' hand-written view bindings: a binding holds the inflated root and the views
 * the screen looks up, and hands the root to BaseActivity through ViewBinding.getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBinding implements ViewBinding {
}
