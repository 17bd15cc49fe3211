/*
 * Shows three security-question slots with answer fields, fills them from a lazily loaded question
 * list, and lets the user swap each slot's question through a picker dialog. initView copies the
 * first questions into selectedQuestions and the matching TextViews, then gives each question view
 * a click listener. A click opens the picker with the full list, that slot's current question, and
 * the questions held by the other slots. The picker's result comes back under the
 * "security_question_picker_result" key to a handler that initView registers before any click
 * listener is set.
 */
package com.at.arknet.mine.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.at.arknetdefault.R;
import com.melancholy.widget.shape.view.ShapeEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAction;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BaseBinding;
import unnamed.CallbackAdapter;
import unnamed.CollectionUtils;
import unnamed.Failures;
import unnamed.FragmentHost;
import unnamed.LazyValue;
import unnamed.QuestionPickerDialog;
import unnamed.SecurityQuestionBinding;
import unnamed.SecurityQuestionClickListener;

public final class SecurityQuestionActivity extends BaseActivity {

	public final LazyValue questions;

	/**
	 * One entry per slot, indexed 0 to 2 to match tvQuestion1 to tvQuestion3; an entry stays null
	 * if the question list had fewer items than its index.
	 */
	public final String[] selectedQuestions = new String[3];

	public SecurityQuestionActivity() {
		// The question list comes from this holder; initView and openQuestionPicker both read it
		// through getValue().
		questions = new LazyValue(new ActivityAction(1, this));
	}

	/**
	 * index is the slot, 0 to 2, that the picker will replace; it goes to the dialog as
	 * target_index so the result can name the same slot.
	 */
	public static final void openQuestionPicker(SecurityQuestionActivity activity, int index) {
		FragmentHost host = activity.getFragmentHost();
		List allQuestions = (List) activity.questions.getValue();
		String[] selected = activity.selectedQuestions;
		String current = selected[index];
		// Questions already chosen for the other slots
		ArrayList others = new ArrayList<>();
		// position tracks each entry's slot so the edited slot is skipped; for example, with index
		// 1 and selected [A, B, C], others becomes [A, C].
		int position = 0;
		for (String question : selected) {
			int next = position + 1;
			if (position != index && question != null) {
				others.add(question);
			}
			position = next;
		}
		// unavailable holds the non-null questions of the other slots; the edited slot's own
		// question is sent separately as current_question.
		ArrayList unavailable = new ArrayList<>();
		for (Object question : others) {
			if (question != null) {
				unavailable.add(question);
			}
		}
		QuestionPickerDialog dialog = new QuestionPickerDialog();
		Bundle arguments = new Bundle();
		arguments.putInt("target_index", index);
		// Bundle.putStringArrayList needs an ArrayList, and allQuestions is only typed as List, so
		// it is wrapped in a new ArrayList.
		arguments.putStringArrayList("questions", new ArrayList<>(allQuestions));
		arguments.putString("current_question", current);
		arguments.putStringArrayList("unavailable_questions", new ArrayList<>(unavailable));
		dialog.putArguments(arguments);
		dialog.show(host, QuestionPickerDialog.class.getName());
	}

	@Override
	public final BaseBinding createBinding() {
		View view = getLayoutInflater().inflate(R.layout.activity_security_question, null, false);
		// id is updated before each lookup, so if a view is missing, the failure message names
		// exactly that view's resource.
		int id = R.id.etAnswer1;
		ShapeEditText answer1 = (ShapeEditText) ViewBindings.findChildViewById(view, R.id.etAnswer1);
		if (answer1 != null) {
			id = R.id.etAnswer2;
			ShapeEditText answer2 = (ShapeEditText) ViewBindings.findChildViewById(view, R.id.etAnswer2);
			if (answer2 != null) {
				id = R.id.etAnswer3;
				ShapeEditText answer3 = (ShapeEditText) ViewBindings.findChildViewById(view, R.id.etAnswer3);
				if (answer3 != null) {
					id = R.id.title_bar;
					View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar);
					if (titleBarView != null) {
						id = R.id.tvQuestion1;
						TextView question1 = (TextView) ViewBindings.findChildViewById(view, R.id.tvQuestion1);
						if (question1 != null) {
							id = R.id.tvQuestion2;
							TextView question2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvQuestion2);
							if (question2 != null) {
								id = R.id.tvQuestion3;
								TextView question3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvQuestion3);
								if (question3 != null) {
									return new SecurityQuestionBinding((LinearLayout) view, answer1, answer2, answer3,
											titleBarView, question1, question2, question3);
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null; id still holds the ID of the view that was
		// missing.
		Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

	@Override
	public final void setupStatusBar() {
		super.setupStatusBar();
		AppUtils2.setLightStatusBar(this, true);
	}

	@Override
	public final void initView(Bundle savedInstanceState) {
		titleBar.setTitle(getString(R.string.mine_security_question_title));
		titleBar.showBack();
		Button saveButton = titleBar.addTextButton(View.generateViewId(), getString(R.string.mine_security_question_save));
		saveButton.setTextColor(getColor(R.color.mine_pro_accent));
		saveButton.setOnClickListener(new SecurityQuestionClickListener(this, 0));

		// Registered before the question views get their click listeners below, so no picker can
		// open without a listener for its result.
		getFragmentHost().setResultListener("security_question_picker_result", this, new CallbackAdapter(17, this));

		int i = 0;
		// take(…, 3) limits the loop to the first three questions; i is the slot index used for
		// both selectedQuestions and getQuestionView.
		for (Object o : CollectionUtils.take((List) questions.getValue(), 3)) {
			String question = (String) o;
			selectedQuestions[i] = question;
			getQuestionView(i).setText(question);
			i++;
		}

		((SecurityQuestionBinding) binding).tvQuestion1.setOnClickListener(v -> openQuestionPicker(this, 0));
		((SecurityQuestionBinding) binding).tvQuestion2.setOnClickListener(v -> openQuestionPicker(this, 1));
		((SecurityQuestionBinding) binding).tvQuestion3.setOnClickListener(v -> openQuestionPicker(this, 2));
	}

	@Override
	public final void initData() {

	}

	/**
	 * Any index other than 0 or 1 falls through to tvQuestion3, so an out-of-range value returns
	 * the third view instead of throwing.
	 */
	public final TextView getQuestionView(int index) {
		if (index == 0) {
			return ((SecurityQuestionBinding) binding).tvQuestion1;
		}
		if (index == 1) {
			return ((SecurityQuestionBinding) binding).tvQuestion2;
		}
		return ((SecurityQuestionBinding) binding).tvQuestion3;
	}
}
