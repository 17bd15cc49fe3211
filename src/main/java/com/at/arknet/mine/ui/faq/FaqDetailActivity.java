/* One FAQ question: shows the title and answer passed as extra_question_title / extra_question_answer. */
package com.at.arknet.mine.ui.faq;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Builds its view in code, not from a layout: a vertical column with the question title above its
 * answer, both read from the launching intent.
 */
public final class FaqDetailActivity extends AppCompatActivity {
    /**
     * Holds extra_question_id, which is stored here but not read in this class.
     */
    public String questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionId = getIntent().getStringExtra("extra_question_id");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated: at density 2.75 it gives 44 px. It pads all four sides and
        // sets the gap above the answer.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        // One-argument setTextSize uses scaled pixels, so 18 follows the user's font size setting.
        title.setTextSize(18);
        title.setText(getIntent().getStringExtra("extra_question_title"));
        TextView answer = new TextView(this);
        answer.setPadding(0, padding, 0, 0);
        answer.setText(getIntent().getStringExtra("extra_question_answer"));
        content.addView(title);
        content.addView(answer);
        setContentView(content);
    }
}
