/* The screen where the user enters a friend's invite code. */
package com.at.arknet.mine.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Pattern;

import unnamed.FriendInviteCodeBinding;
import unnamed.LoadingDialog;
import unnamed.ViewClickDispatcher;

public class FriendInviteCodeActivity extends AppCompatActivity {
    /** An invite code, once trimmed and uppercased: 4 to 16 letters and digits. */
    public static final Pattern INVITE_CODE = Pattern.compile("[A-Z0-9]{4,16}");

    public FriendInviteCodeBinding binding;
    /** The dialog shown while a code is being submitted, or null. */
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new FriendInviteCodeBinding(this);
        setContentView(binding.getRoot());
        binding.submitButton.setOnClickListener(new ViewClickDispatcher(this));
    }

    public static boolean isValidInviteCode(String code) {
        return code != null && INVITE_CODE.matcher(code).matches();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
