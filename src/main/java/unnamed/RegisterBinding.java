/* Binding of the register sheet (fragment_register): the account fields, their error lines and the actions. */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.at.arknet.mine.widget.InputEditText;
import com.at.arknetdefault.R;

/**
 * Holds one field per view of fragment_register, each looked up once when the binding is built.
 */
public final class RegisterBinding implements ViewBinding {
    public final View root;
    public final InputEditText etEmail;
    public final InputEditText etUsername;
    public final InputEditText etPassword;
    public final InputEditText etCode;
    public final InputEditText etInviteCode;
    public final Button btnSendCode;
    public final Button btnNext;
    public final TextView tvWelcome;
    public final View codeRow;
    public final TextView tvAgreement;
    public final ImageView ivRegisterCheck;
    public final TextView tvLogin;
    public final ProgressBar progressBar;
    public final TextView tvErrorUsername;
    public final TextView tvErrorEmail;
    public final TextView tvErrorCode;
    public final TextView tvErrorPassword;
    public final TextView tvErrorInvite;

    /**
     * Only inflate calls this; findViewById returns null for an id the layout lacks, and the field
     * then stays null, while a view of another class throws ClassCastException at its assignment.
     */
    private RegisterBinding(View root) {
        this.root = root;
        etEmail = root.findViewById(R.id.etEmail);
        etUsername = root.findViewById(R.id.etUsername);
        etPassword = root.findViewById(R.id.etPassword);
        etCode = root.findViewById(R.id.etCode);
        etInviteCode = root.findViewById(R.id.etInviteCode);
        btnSendCode = root.findViewById(R.id.btnSendCode);
        btnNext = root.findViewById(R.id.btnNext);
        tvWelcome = root.findViewById(R.id.tvWelcome);
        codeRow = root.findViewById(R.id.codeRow);
        tvAgreement = root.findViewById(R.id.tvAgreement);
        ivRegisterCheck = root.findViewById(R.id.ivRegisterCheck);
        tvLogin = root.findViewById(R.id.tvLogin);
        // StateCollector variant 0 shows this bar while a register request runs and hides it with
        // GONE otherwise.
        progressBar = root.findViewById(R.id.progressBar);
        // There are five error lines, one for each RegisterField value; StateCollector variant 1
        // passes the field error map on through applyFieldErrors.
        tvErrorUsername = root.findViewById(R.id.tvErrorUsername);
        tvErrorEmail = root.findViewById(R.id.tvErrorEmail);
        tvErrorCode = root.findViewById(R.id.tvErrorCode);
        tvErrorPassword = root.findViewById(R.id.tvErrorPassword);
        tvErrorInvite = root.findViewById(R.id.tvErrorInvite);
    }

    /**
     * With attach true the inflater returns parent rather than the inflated layout, so root and
     * getRoot are then the parent and the lookups search the whole parent.
     */
    public static RegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RegisterBinding(inflater.inflate(R.layout.fragment_register, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
