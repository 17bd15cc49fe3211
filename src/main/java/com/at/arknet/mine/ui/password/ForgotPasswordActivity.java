/*
 * The forgot password screen: it opens with the sheet of reset ways (ForgotPasswordSheet). The
 * email way shows a form that asks the server to mail a reset link; leaving the sheet without
 * picking a way closes the screen.
 */
package com.at.arknet.mine.ui.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import com.at.arknetdefault.R;

import unnamed.BaseActivity;
import unnamed.ForgotPasswordSheet;
import unnamed.PasswordResetKt;

public final class ForgotPasswordActivity extends BaseActivity {
    public static final String SHEET_TAG = "forgot_password_sheet";

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_forgot_password, null, false);
        return () -> root;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EditText email = findViewById(R.id.etResetEmail);
        findViewById(R.id.btnSendReset).setOnClickListener(v -> PasswordResetKt.requestPasswordReset(
                LifecycleOwnerKt.getLifecycleScope(this), this, email.getText().toString()));
        if (savedInstanceState == null) {
            new ForgotPasswordSheet().show(getSupportFragmentManager(), SHEET_TAG);
        }
    }

    @Override
    public void initData() {
    }

    /** The sheet closed without a way picked: the user gave up. */
    public void onSheetDismissed() {
        finish();
    }

    public void showEmailReset() {
        findViewById(R.id.emailForm).setVisibility(View.VISIBLE);
    }
}
