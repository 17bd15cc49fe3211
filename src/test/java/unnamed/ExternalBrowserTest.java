/*
 * ExternalBrowser.openInExternalBrowser: loosely written links are normalised and opened with a
 * browsable ACTION_VIEW; with no browser on the device nothing starts and the answer is false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric's package manager shadow decides whether any browser can handle a link.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalBrowserTest {

    /** Lets a browser on the device take url (also used by the main service's Telegram test). */
    public static void installBrowserFor(Application app, String url) {
        // The registered intent must match what openInExternalBrowser resolves: ACTION_VIEW with
        // the browsable category and the exact URI, so each URL has to be registered separately.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.browser";
        info.activityInfo.name = "org.example.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);
    }

    @Test
    public void fixesTheLinkAndOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        installBrowserFor(app, "https://example.com/a");
        // Both normalised forms are registered, because resolution matches on the data URI after
        // it has been fixed.
        installBrowserFor(app, "http://example.com/b");

        assertTrue(ExternalBrowser.openInExternalBrowser(app, "  https//example.com/a "));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://example.com/a", started.getDataString());
        // FLAG_ACTIVITY_NEW_TASK is set, which is needed when starting an activity from the
        // application context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        assertTrue(ExternalBrowser.openInExternalBrowser(app, "http://http://example.com/b"));
        assertEquals("http://example.com/b", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutABrowserNothingStarts() {
        Application app = RuntimeEnvironment.getApplication();

        // With nothing registered, no handler resolves the link, so the call returns false and
        // starts nothing.
        assertFalse(ExternalBrowser.openInExternalBrowser(app, "example.com/c"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
