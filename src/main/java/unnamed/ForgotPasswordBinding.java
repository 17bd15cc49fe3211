/* Binding of the forgot password sheet (fragment_forgot_password): its root and the email option. */
package unnamed;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.melancholy.widget.shape.view.ShapeTextView;

public final class ForgotPasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeTextView optionEmail;

    public ForgotPasswordBinding(LinearLayout root, ShapeTextView optionEmail) {
        this.root = root;
        this.optionEmail = optionEmail;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
