/*
 * AlertDialogBuilder: the dialog it creates shows the title, the custom view and both buttons, and
 * a button click reaches its listener and closes the dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies a real activity and window, so the dialog is shown and laid out rather than
 * only built.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

    @Test
    public void createdDialogShowsItsPartsAndButtonsReachTheirListeners() {
        // setup() takes the activity through create, start and resume, giving the dialog a window
        // to attach to.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView body = new TextView(activity);
        body.setText("body");
        List<Integer> clicks = new ArrayList<>();
        // Both listeners add the which value they receive, so the list shows which button fired
        // and how often.
        ControlledAlertDialog dialog = new AlertDialogBuilder(activity)
                .setTitle("Title")
                .setView(body)
                .setPositiveButton(android.R.string.ok, (d, which) -> clicks.add(which))
                .setNegativeButton(android.R.string.cancel, (d, which) -> clicks.add(which))
                .create();
        dialog.show();
        ShadowLooper.idleMainLooper();

        // AppCompat's alertTitle id finds the title, so the built dialog uses the AppCompat alert
        // layout.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Title", title.getText().toString());
        assertTrue(body.isAttachedToWindow());
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getText(android.R.string.cancel).toString(), negative.getText().toString());

        // Only the positive click is recorded, once, and that click also dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }
}
