/* The sign-in screen; its binding carries the loading overlay shown while a sign-in request runs. */
package com.at.arknet.mine.ui.login;

import androidx.viewbinding.ViewBinding;

import unnamed.BaseActivity;
import unnamed.LoginBinding;

public final class LoginActivity extends BaseActivity {
    public static final int FLAGS = 0;

    @Override
    public ViewBinding createBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
    }
}
