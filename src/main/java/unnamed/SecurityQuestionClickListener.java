/*
 * Click handler for SecurityQuestionActivity whose action is chosen by kind. Each instance owns
 * its own ClickThrottle, and a click is ignored unless isAllowed allows it. Kinds 1 and 2 open the
 * question picker for slots 0 and 1, and any kind other than 0, 1 or 2 opens slot 2. Kind 0 reads
 * the three chosen questions and three trimmed answers from the binding and validates them,
 * showing one toast for a blank question and another for a blank answer. When all six are filled,
 * it shows a coming-soon toast and finishes the activity.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.at.arknet.mine.ui.settings.SecurityQuestionActivity;
import com.at.arknetdefault.R;

public final class SecurityQuestionClickListener implements View.OnClickListener {
    public final SecurityQuestionActivity activity;
    public final int kind;
    public final ClickThrottle clickThrottle;

    public SecurityQuestionClickListener(SecurityQuestionActivity securityQuestionActivity, int kind) {
        this.kind = kind;
        this.activity = securityQuestionActivity;
        // Every kind gets a new ClickThrottle, so throttling applies per listener and is not
        // shared between listeners.
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                this.clickThrottle = new ClickThrottle();
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        String question;
        String answer;
        String question2;
        String answer2;
        String question3;
        String answer3;
        SecurityQuestionActivity securityQuestionActivity = this.activity;
        // A throttled click does nothing at all, not even the validation toasts.
        if (this.clickThrottle.isAllowed()) {
            switch (this.kind) {
                case 1:
                    SecurityQuestionActivity.openQuestionPicker(securityQuestionActivity, 0);
                    return;
                case 2:
                    SecurityQuestionActivity.openQuestionPicker(securityQuestionActivity, 1);
                    return;
                // Any kind other than 0, 1 and 2 lands here and opens slot 2.
                default:
                    SecurityQuestionActivity.openQuestionPicker(securityQuestionActivity, 2);
                    return;
                case 0:
                    ViewBinding viewBinding = securityQuestionActivity.binding;
                    // Calling getClass on binding makes a null binding throw before the cast.
                    viewBinding.getClass();
                    CharSequence text = ((SecurityQuestionBinding) viewBinding).tvQuestion1.getText();
                    String str = null;
                    if (text != null) {
                        question = text.toString();
                    } else {
                        question = null;
                    }
                    ViewBinding viewBinding2 = securityQuestionActivity.binding;
                    viewBinding2.getClass();
                    Editable text2 = ((SecurityQuestionBinding) viewBinding2).etAnswer1.getText();
                    // Answers are trimmed, so an answer of only spaces becomes empty and later
                    // counts as blank; questions are used as shown, untrimmed.
                    if (text2 != null && (answer = text2.toString()) != null) {
                        answer = StringUtils.trim(answer).toString();
                    } else {
                        answer = null;
                    }
                    ViewBinding viewBinding3 = securityQuestionActivity.binding;
                    viewBinding3.getClass();
                    CharSequence text3 = ((SecurityQuestionBinding) viewBinding3).tvQuestion2.getText();
                    if (text3 != null) {
                        question2 = text3.toString();
                    } else {
                        question2 = null;
                    }
                    ViewBinding viewBinding4 = securityQuestionActivity.binding;
                    viewBinding4.getClass();
                    Editable text4 = ((SecurityQuestionBinding) viewBinding4).etAnswer2.getText();
                    if (text4 != null && (answer2 = text4.toString()) != null) {
                        answer2 = StringUtils.trim(answer2).toString();
                    } else {
                        answer2 = null;
                    }
                    ViewBinding viewBinding5 = securityQuestionActivity.binding;
                    viewBinding5.getClass();
                    CharSequence text5 = ((SecurityQuestionBinding) viewBinding5).tvQuestion3.getText();
                    if (text5 != null) {
                        question3 = text5.toString();
                    } else {
                        question3 = null;
                    }
                    ViewBinding viewBinding6 = securityQuestionActivity.binding;
                    viewBinding6.getClass();
                    Editable text6 = ((SecurityQuestionBinding) viewBinding6).etAnswer3.getText();
                    if (text6 != null && (answer3 = text6.toString()) != null) {
                        // The third answer ends up in str, which stays null when the field has no
                        // text; the checks below use str, not answer3.
                        str = StringUtils.trim(answer3).toString();
                    }
                    // Questions are checked before answers, so with one question unset and every
                    // answer empty the user sees only the incomplete-question toast.
                    if (question != null && !StringUtils.isBlank(question) && question2 != null && !StringUtils.isBlank(question2) && question3 != null && !StringUtils.isBlank(question3)) {
                        if (answer != null && !StringUtils.isBlank(answer) && answer2 != null && !StringUtils.isBlank(answer2) && str != null && !StringUtils.isBlank(str)) {
                            // With all six filled, this branch sends the values nowhere; it only
                            // shows the coming-soon toast and closes the screen.
                            AppUtils.showToast(securityQuestionActivity.getString(R.string.mine_common_coming_soon));
                            securityQuestionActivity.finish();
                            return;
                        }
                        AppUtils.showToast(securityQuestionActivity.getString(R.string.mine_security_question_incomplete_answer));
                        return;
                    }
                    AppUtils.showToast(securityQuestionActivity.getString(R.string.mine_security_question_incomplete_question));
                    return;
            }
        }
    }
}
