/*
 * The main screen's app log viewer lists the log directory through LogFiles: regular, non-empty
 * ".log" files only; empty logs, other files and directories stay out.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknetdefault.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Robolectric runner supplies a real application files directory and activity lifecycle, which
 * getFilesDir and buildActivity below need.
 */
@RunWith(RobolectricTestRunner.class)
public class LogFilesTest {

    @Test
    public void viewerListsOnlyNonEmptyLogFiles() throws Exception {
        // The test writes straight into the app's "app_logs" directory under the files dir, so the
        // viewer lists exactly what is on disk there.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app_logs");
        // mkdirs also creates app_logs itself, so the writes below have a parent directory.
        // "nested.log" is a directory with a log-like name, and it must be left out.
        new File(dir, "nested.log").mkdirs();
        // "GET /ok\n" is 8 UTF-8 bytes, which is where the "(8B)" expected further down comes
        // from.
        Files.write(new File(dir, "api_zz.log").toPath(), "GET /ok\n".getBytes(StandardCharsets.UTF_8));
        // A zero-length .log file must not be listed.
        Files.write(new File(dir, "app_default_zz_empty.log").toPath(), new byte[0]);
        Files.write(new File(dir, "notes.txt").toPath(), "note\n".getBytes(StandardCharsets.UTF_8));
        // The count is derived from the listing with the viewer's rule (regular file, ".log"
        // suffix, length > 0) rather than hard-coded. Any logs already in the directory are
        // counted the same way. Of the four written here, only api_zz.log passes.
        int expected = 0;
        for (File file : dir.listFiles()) {
            expected += file.isFile() && file.getName().endsWith(".log") && file.length() > 0 ? 1 : 0;
        }

        // The log button is shown only when this preference is true, so it is set before the
        // activity is built.
        AppPrefsProvider.getPrefs().putBoolean(MainHomeActivity.KEY_LOG_BUTTON, true);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.btnAppLog).performClick();
        // The text is searched for in the newest dialog's whole view tree.
        TextView text = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView());

        String shown = text.getText().toString();
        // Passing shown as the message prints the viewer's text when the assertion fails.
        assertTrue(shown, shown.contains("文件数: " + expected + "\n"));
        assertTrue(shown.contains(" - api_zz.log (8B)"));
        assertFalse(shown.contains("zz_empty.log") || shown.contains("notes.txt") || shown.contains("nested.log"));
    }

    /**
     * A depth-first search returns the first TextView whose text contains 文件数, or null if there is
     * none. A null result makes the getText call above throw.
     */
    private static TextView findText(android.view.View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains("文件数")) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
