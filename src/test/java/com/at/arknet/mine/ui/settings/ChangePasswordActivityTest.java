/*
 * The change password form's checks: a weak new password and a mismatched confirmation are both
 * flagged in one pass, and nothing is sent while a check fails.
 */
package com.at.arknet.mine.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChangePasswordBinding;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void weakAndMismatchedPasswordsAreFlaggedTogether() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ChangePasswordBinding b = activity.binding;
        b.oldPasswordInput.setText("Old12345");
        b.newPasswordInput.setText("abcdefgh");
        b.confirmPasswordInput.setText("abcdefgX");
        b.submitButton.performClick();

        assertEquals(View.GONE, b.oldPasswordError.getVisibility());
        assertEquals(View.VISIBLE, b.newPasswordError.getVisibility());
        assertFalse(b.newPasswordInput.inputValid);
        assertEquals(View.VISIBLE, b.confirmPasswordError.getVisibility());
        assertEquals(activity.getString(com.at.arknetdefault.R.string.mine_change_password_mismatch),
                b.confirmPasswordError.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
