/* Binding of the sign-in screen (activity_login): the form, its links and the loading overlay shown while a request runs. */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.at.arknetdefault.R;

public final class LoginBinding implements BaseViewBinding {
    public final FrameLayout rootView;
    public final View loadingView;
    /** The sign-in screen's on/off toggle (selected = on); its click flips the screen's flag. */
    public View toggleView;
    public EditText etAccount;
    public EditText etPassword;
    public Button btnLogin;
    public TextView tvRegister;
    public TextView tvForgotPassword;

    public LoginBinding(FrameLayout rootView, View loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_login, null, false);
        LoginBinding binding = new LoginBinding(root, root.findViewById(R.id.loadingView));
        binding.toggleView = root.findViewById(R.id.toggleView);
        binding.etAccount = root.findViewById(R.id.etAccount);
        binding.etPassword = root.findViewById(R.id.etPassword);
        binding.btnLogin = root.findViewById(R.id.btnLogin);
        binding.tvRegister = root.findViewById(R.id.tvRegister);
        binding.tvForgotPassword = root.findViewById(R.id.tvForgotPassword);
        return binding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
