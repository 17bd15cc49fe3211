/*
 * PlaceholderFragment: the fallback screen names the requested path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric provides the FragmentActivity and the fragment lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderFragmentTest {

    @Test
    public void showsTheRequestedPath() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        // "key_path" is the argument whose value the fragment puts into its text.
        args.putString("key_path", "/nav/browse");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The fragment's root is a ViewGroup whose first child holds the message.
        TextView text = (TextView) ((ViewGroup) fragment.requireView()).getChildAt(0);
        assertEquals("页面未就绪：/nav/browse\n（对应业务模块未被聚合）", text.getText().toString());
    }
}
