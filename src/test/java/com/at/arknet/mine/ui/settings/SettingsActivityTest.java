/*
 * Settings as a user reaches them from the main screen's mine page: the keepalive label follows the
 * setting, logout while signed in clears the account and hides the button, and the security
 * questions take three different questions with their answers while a missing answer is refused.
 */
package com.at.arknet.mine.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.mine.entity.auth.LoginData;
import com.at.arknetdefault.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.MineDialogBinding;
import unnamed.MineDialogFragment;
import unnamed.MineServiceRouter;
import unnamed.QuestionPickerDialog;
import unnamed.SecurityQuestionBinding;
import unnamed.SettingsBinding;
import unnamed.UpdateChecker;

/**
 * openSettings reaches settings the way a user does, through the main screen's mine tab, and
 * builds the activity from the intent it recorded. No server is started. signIn signs the account
 * in by putting a LoginData directly on the mine service, and the tests reach their dialogs by
 * looking up fragment class-name tags after running the main looper. idle advances looper time so
 * that posted clicks, dismissals and toasts take effect before each assertion.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void keepaliveLabelFollowsTheSetting() {
        ActivityController<SettingsActivity> settings = openSettings();
        // Only the label is kept, because the same view is read again after the resume.
        TextView label = ((SettingsBinding) settings.get().binding).tvKeepaliveState;
        assertEquals(settings.get().getString(R.string.mine_settings_keepalive_off), label.getText().toString());

        Context app = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The state is read on resume, so after the PowerManager shadow reports that battery
        // optimizations are ignored, pausing and resuming refreshes the label.
        settings.pause().resume();
        assertEquals(settings.get().getString(R.string.mine_settings_keepalive_on), label.getText().toString());
    }

    @Test
    public void logoutWhileSignedInClearsTheAccountAndHidesTheButton() {
        // Signed in first, since the logout button is visible only then.
        UpdateChecker account = signIn();
        SettingsActivity settings = openSettings().get();
        View logout = ((SettingsBinding) settings.binding).btnLogout;
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        // Running pending work adds the confirm dialog, so it can be found by its class-name tag.
        idle(0);
        MineDialogFragment dialog = (MineDialogFragment) settings.getSupportFragmentManager().findFragmentByTag(MineDialogFragment.class.getName());
        ((MineDialogBinding) dialog.binding).logoutButton.performClick();
        idle(300);
        assertNull(account.getLoginInfo());
        assertFalse(MineServiceRouter.getMineService().isLoggedIn());
        assertTrue(settings.isFinishing());
        // Confirming clears the login info, signs out, finishes settings and shows the logout
        // toast.
        assertEquals(settings.getString(R.string.mine_logout_toast), ShadowToast.getTextOfLatestToast());

        SettingsActivity again = openSettings().get();
        // A fresh settings screen hides the button once the user is signed out.
        assertEquals(View.GONE, ((SettingsBinding) again.binding).btnLogout.getVisibility());
    }

    @Test
    public void threeDifferentQuestionsWithAnswersAreSavedAndAMissingAnswerIsRefused() {
        signIn();
        SettingsActivity settings = openSettings().get();
        ((SettingsBinding) settings.binding).itemAccountSecurity.performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        SecurityQuestionActivity questions = Robolectric.buildActivity(SecurityQuestionActivity.class, open).setup().get();
        SecurityQuestionBinding views = (SecurityQuestionBinding) questions.binding;
        String[] all = settings.getResources().getStringArray(R.array.mine_security_questions);
        assertEquals(all[0], views.tvQuestion1.getText().toString());

        // The first slot takes a question no slot holds; a question of another slot is refused.
        pick(questions, views.tvQuestion1, all[1]);
        assertEquals(all[0], views.tvQuestion1.getText().toString());
        assertEquals(questions.getString(R.string.mine_security_question_duplicate), ShadowToast.getTextOfLatestToast());
        // all[3] is held by no slot, so it replaces all[0] both on screen and in
        // selectedQuestions[0].
        pick(questions, views.tvQuestion1, all[3]);
        assertEquals(all[3], views.tvQuestion1.getText().toString());
        assertEquals(all[3], questions.selectedQuestions[0]);

        // The save action is taken by position as the title bar's last child.
        View save = questions.titleBar.getChildAt(questions.titleBar.getChildCount() - 1);
        views.etAnswer1.setText("Hill School");
        views.etAnswer2.setText("Lyon");
        // An answer of only spaces counts as missing, so save shows a toast and keeps the screen
        // open.
        views.etAnswer3.setText("   ");
        save.performClick();
        idle(600);
        assertEquals(questions.getString(R.string.mine_security_question_incomplete_answer), ShadowToast.getTextOfLatestToast());
        assertFalse(questions.isFinishing());

        views.etAnswer3.setText("Rex");
        save.performClick();
        idle(300);
        // With all three answers filled, save shows the coming-soon toast and finishes the screen.
        assertEquals(questions.getString(R.string.mine_common_coming_soon), ShadowToast.getTextOfLatestToast());
        assertTrue(questions.isFinishing());
    }

    /** Taps slot, then the picker's row with question. */
    private static void pick(SecurityQuestionActivity activity, TextView slot, String question) {
        slot.performClick();
        idle(0);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(QuestionPickerDialog.class.getName());
        ViewGroup rows = picker.requireView().findViewById(R.id.questionList);
        // Every row whose text matches is clicked; if no row matches, nothing is clicked and the
        // slot keeps its question.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (question.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        // Running 600 ms lets the picker close and any refusal toast post before callers assert.
        idle(600);
    }

    private static UpdateChecker signIn() {
        UpdateChecker account = (UpdateChecker) MineServiceRouter.getMineService();
        // Setting login info directly signs in without any request; the same service instance is
        // returned so tests can read it later.
        account.setLoginInfo(new LoginData("token-1", "u1", "u1@example.org", "u1", true, 0L, null, null, 1, 3));
        return account;
    }

    /** Main screen, mine tab, settings row: the settings screen that row opens. */
    private static ActivityController<SettingsActivity> openSettings() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        home.findViewById(R.id.mineSettings).performClick();
        // Returns the controller rather than the activity, so a test can drive pause and resume.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
