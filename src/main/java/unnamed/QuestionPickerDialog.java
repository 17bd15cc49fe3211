/*
 * Picks a security question for one slot (argument target_index) from the list (questions). The
 * slot's own question (current_question) is marked; a question another slot holds
 * (unavailable_questions) is refused. A row answers through QuestionClickListener with the fragment
 * result "security_question_picker_result".
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.at.arknetdefault.R;

import java.util.ArrayList;
import java.util.List;

public final class QuestionPickerDialog extends DialogFragment {

    /**
     * Arguments must be set before the dialog is created, since onCreateView calls
     * requireArguments, which throws when none are set.
     */
    public void putArguments(Bundle arguments) {
        setArguments(arguments);
    }

    public void show(FragmentHost host, String tag) {
        show(host.manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_question_picker, container, false);
        LinearLayout list = view.findViewById(R.id.questionList);
        Bundle arguments = requireArguments();
        // A missing slot index becomes -1 and is passed unchanged to each row's listener.
        int targetIndex = arguments.getInt("target_index", -1);
        String current = arguments.getString("current_question");
        List<String> unavailable = arguments.getStringArrayList("unavailable_questions");
        // A missing unavailable list is replaced by an empty one, so listeners always receive a
        // non-null list.
        List<String> selected = unavailable != null ? unavailable : new ArrayList<>();
        List<String> questions = arguments.getStringArrayList("questions");
        // Without a question list the dialog shows an empty column.
        if (questions != null) {
            for (String question : questions) {
                TextView row = (TextView) inflater.inflate(R.layout.item_question_picker, list, false);
                row.setText(question);
                // The current question's row is shown selected. A null current_question selects no
                // row, because equals(null) is false.
                row.setSelected(question.equals(current));
                // Each row gets its own listener, carrying the unavailable list, its question,
                // whether it is the slot's current one, this dialog and the slot index.
                row.setOnClickListener(new QuestionClickListener(selected, question, question.equals(current), this, targetIndex));
                list.addView(row);
            }
        }
        return view;
    }

    public String loadString(int resId) {
        return getString(resId);
    }

    public ResultSender resultSender() {
        // A new sender bound to the parent fragment manager is made on each call.
        return new ResultSender(getParentFragmentManager());
    }

    public void dismissPicker() {
        // Allowing state loss lets the picker close even after its host has saved state.
        dismissAllowingStateLoss();
    }
}
