/* View binding of activity_security_question: three question slots with their answer fields. */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melancholy.widget.shape.view.ShapeEditText;

/**
 * Holds the views of the security-question screen; question slot N (tvQuestionN) pairs with answer
 * field N (etAnswerN).
 */
public final class SecurityQuestionBinding extends BaseBinding {
    public final LinearLayout root;
    public final ShapeEditText etAnswer1;
    public final ShapeEditText etAnswer2;
    public final ShapeEditText etAnswer3;
    /**
     * Kept as a plain View, so only View methods can be called on the title bar without a cast.
     */
    public final View titleBar;
    public final TextView tvQuestion1;
    public final TextView tvQuestion2;
    public final TextView tvQuestion3;

    /**
     * Only stores the views it is given; it neither inflates nor checks any of them for null.
     */
    public SecurityQuestionBinding(LinearLayout root, ShapeEditText etAnswer1, ShapeEditText etAnswer2, ShapeEditText etAnswer3,
            View titleBar, TextView tvQuestion1, TextView tvQuestion2, TextView tvQuestion3) {
        this.root = root;
        this.etAnswer1 = etAnswer1;
        this.etAnswer2 = etAnswer2;
        this.etAnswer3 = etAnswer3;
        this.titleBar = titleBar;
        this.tvQuestion1 = tvQuestion1;
        this.tvQuestion2 = tvQuestion2;
        this.tvQuestion3 = tvQuestion3;
    }

    /**
     * Gives back the LinearLayout passed to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
