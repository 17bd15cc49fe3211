/*
 * A text field that can be marked invalid: setInputValid(false) tints its underline red until it is
 * marked valid again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

public class ValidatedEditText extends AppCompatEditText {
    public static final int INVALID_COLOR = 0xFFE53935;

    public boolean inputValid = true;

    public ValidatedEditText(Context context) {
        super(context);
    }

    public ValidatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputValid(boolean valid) {
        inputValid = valid;
        ViewCompat.setBackgroundTintList(this, valid ? null : ColorStateList.valueOf(INVALID_COLOR));
    }
}
