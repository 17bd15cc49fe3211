/* The screen where a signed-in user changes the account password. */
package com.at.arknet.mine.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ChangePasswordBinding;
import unnamed.ValidatedEditText;
import unnamed.ViewClickDispatcher;

public class ChangePasswordActivity extends AppCompatActivity {
    public ChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ChangePasswordBinding(this);
        setContentView(binding.getRoot());
        binding.submitButton.setOnClickListener(new ViewClickDispatcher(this));
    }

    /** Marks input invalid and shows message in its error line. */
    public static void showInputError(ValidatedEditText input, TextView errorView, String message) {
        input.setInputValid(false);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }
}
