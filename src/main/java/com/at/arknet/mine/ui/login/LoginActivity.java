/*
 * The sign-in screen; its binding carries the loading overlay shown while a sign-in request runs.
 * The form goes to LoginViewModel, whose state and events the screen collects while it lives
 * (LoginObserverContinuation kinds 0 and 1); a sign-in closes the screen with RESULT_OK. Register
 * opens the auth sheet, forgot password its own screen, and the toggle shows the password.
 */
package com.at.arknet.mine.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.at.arknet.mine.ui.password.ForgotPasswordActivity;
import com.at.arknetdefault.R;

import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BooleanFlag;
import unnamed.CaptchaDialog;
import unnamed.ClickActionListener;
import unnamed.LoginBinding;
import unnamed.LoginObserverContinuation;
import unnamed.LoginViewModel;
import unnamed.MineAuthBottomSheet;

public final class LoginActivity extends BaseActivity {
    /** Whether the password shows as plain text (the toggle's state). */
    public final BooleanFlag passwordShown = new BooleanFlag();

    @Override
    public ViewBinding createBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    public LoginViewModel obtainViewModel() {
        return new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LoginBinding views = (LoginBinding) binding;
        views.btnLogin.setOnClickListener(v -> obtainViewModel()
                .login(views.etAccount.getText().toString(), views.etPassword.getText().toString()));
        views.tvRegister.setOnClickListener(v -> MineAuthBottomSheet.showRegister(getSupportFragmentManager()));
        views.tvForgotPassword.setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        ClickActionListener toggle = new ClickActionListener(passwordShown, this);
        views.toggleView.setOnClickListener(v -> {
            toggle.onClick(v);
            views.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | (passwordShown.value
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        });
    }

    @Override
    public void initData() {
        for (int kind = 0; kind < 2; kind++) {
            AppUtils2.launchDefault(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    new LoginObserverContinuation(this, null, kind), 2);
        }
    }

    public void onLoginSuccess() {
        AppUtils.showToast(getString(R.string.mine_login_success));
        setResult(RESULT_OK);
        finish();
    }

    public void showCaptcha() {
        new CaptchaDialog(this, obtainViewModel()).show();
    }

    /** Puts a newly registered account into the form, ready to sign in. */
    public void fillAccount(String account, String password) {
        LoginBinding views = (LoginBinding) binding;
        views.etAccount.setText(account);
        views.etPassword.setText(password);
    }
}
