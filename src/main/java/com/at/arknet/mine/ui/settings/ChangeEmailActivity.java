/*
 * The screen where the signed-in user changes the account's email; CoroutineTask's
 * sendVerificationCode mails it the code and shows its toasts. Nothing opens it yet.
 */
package com.at.arknet.mine.ui.settings;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeEmailActivity extends AppCompatActivity {
}
