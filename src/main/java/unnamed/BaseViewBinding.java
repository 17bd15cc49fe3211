/*
 * The binding type that the member screens build in BaseActivity.createBinding: a ViewBinding whose
 * root is the inflated layout and whose fields are the views that screen looked up.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

public interface BaseViewBinding extends ViewBinding {
}
