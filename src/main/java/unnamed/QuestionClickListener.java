/*
 * Click handler for one question entry in QuestionPickerDialog. After a throttle check, it rejects
 * a question that is already selected, unless allowCurrent is set. Otherwise it sends the question
 * text and the target slot index back as a fragment result and dismisses the picker.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.at.arknetdefault.R;

import java.util.List;

public final class QuestionClickListener implements View.OnClickListener {
    /**
     * When true, the duplicate check is skipped even if text is already in selectedQuestions.
     */
    public final boolean allowCurrent;
    public final ClickThrottle clickThrottle = new ClickThrottle();
    public final QuestionPickerDialog fragment;
    public final List<String> selectedQuestions;
    public final int targetIndex;
    public final String text;

    public QuestionClickListener(List<String> selectedQuestions, String text, boolean allowCurrent, QuestionPickerDialog fragment, int targetIndex) {
        this.selectedQuestions = selectedQuestions;
        this.text = text;
        this.allowCurrent = allowCurrent;
        this.fragment = fragment;
        this.targetIndex = targetIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clicks that the throttle rejects are ignored entirely, with no toast and no result.
        if (this.clickThrottle.isAllowed()) {
            QuestionPickerDialog questionPickerDialog = this.fragment;
            if (this.selectedQuestions.contains(this.text) && !this.allowCurrent) {
                AppUtils.showToast(questionPickerDialog.loadString(R.string.mine_security_question_duplicate));
                return;
            }
            ResultSender sender = questionPickerDialog.resultSender();
            Bundle bundle = new Bundle();
            // These keys and the request key must match what the receiver of
            // security_question_picker_result reads.
            bundle.putInt("target_index", this.targetIndex);
            bundle.putString("question", this.text);
            sender.sendResult("security_question_picker_result", bundle);
            questionPickerDialog.dismissPicker();
        }
    }
}
