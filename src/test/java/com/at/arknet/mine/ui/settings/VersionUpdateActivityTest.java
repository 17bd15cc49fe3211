/*
 * The version screen, opened from the settings screen's version row, against the stand-in server's
 * version answer: a newer published release shows
 * its note and the update button; none shows the up-to-date text; a downloaded package whose MD5
 * differs from the announced one is deleted and its error shown. The app's version poll offers a
 * newer release once over the main screen, whose update button opens the version screen, and
 * offers nothing while the running build (31) is the latest.
 */
package com.at.arknet.mine.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.stubserver.ApiStubServer;
import com.at.arknetdefault.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An ApiStubServer is started per class, and before each test the stored version answer is
 * removed, so no release is seen unless publish or stored.put sets one. publish stores a JSON
 * release with versionCode 32 whose download URL points at the same server's packages path. open
 * reaches the version screen through the settings version row and the intent it records. await
 * polls with real sleeps, because the version request and the download finish off the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateActivityTest {
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
        System.setProperty("arknet.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("arknet.api.host");
        server.stop();
    }

    @Before
    public void noRelease() {
        // With no stored entry, the versions endpoint offers no release, which is the up-to-date
        // case.
        server.stored.remove("/api/v1/app/versions");
    }

    @Test
    public void newerReleaseShowsItsNoteAndUpdateButton() throws Exception {
        publish("00000000000000000000000000000000");
        VersionUpdateActivity screen = open();

        // The note is set once the version request returns, so the wait is on its visibility.
        await(() -> screen.binding.noteText.getVisibility() == View.VISIBLE);
        assertEquals("Faster nodes", screen.binding.noteText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.updateButton.getVisibility());
    }

    @Test
    public void noNewerReleaseShowsUpToDate() throws Exception {
        VersionUpdateActivity screen = open();

        await(() -> screen.binding.noteText.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.mine_version_up_to_date), screen.binding.noteText.getText().toString());
        assertEquals(View.GONE, screen.binding.updateButton.getVisibility());
    }

    @Test
    public void pollOffersANewerReleaseOnceOverTheMainScreen() throws Exception {
        // versionCode 31 matches the running build, so the first poll must show nothing; the
        // one-second sleep lets that request finish before the idle.
        server.stored.put("/api/v1/app/versions", "{\"versionCode\":31}");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        server.stored.put("/api/v1/app/versions", "{\"versionCode\":33,\"id\":\"r3\",\"note\":\"Faster nodes\"}");
        // Raising the code to 33 and advancing the looper clock a minute lets the poll run again
        // and offer the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts VersionUpdateActivity from the main screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VersionUpdateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // A further minute and a further poll of the same release add no dialog, so exactly one
        // was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void packageWithOtherMd5IsDeletedWithItsError() throws Exception {
        // The bytes served at the package URL do not produce the announced MD5, so the download
        // must be rejected.
        server.uploads.put("packages/arknet-2.apk", "not the announced package".getBytes(StandardCharsets.UTF_8));
        publish("0123456789abcdef0123456789abcdef");
        VersionUpdateActivity screen = open();
        await(() -> screen.binding.updateButton.getVisibility() == View.VISIBLE);

        screen.binding.updateButton.performClick();
        await(() -> screen.binding.errorText.getVisibility() == View.VISIBLE);

        assertEquals(screen.getString(R.string.mine_version_package_invalid), screen.binding.errorText.getText().toString());
        // The rejected file would be named after the release id, update-r2.apk in the cache
        // directory, and it must be gone.
        assertFalse(new File(screen.getCacheDir(), "update-r2.apk").exists());
    }

    private static void publish(String md5) {
        // size 25 matches the byte length of the uploaded text "not the announced package".
        server.stored.put("/api/v1/app/versions", "{\"versionCode\":32,\"id\":\"r2\",\"url\":\"" + server.baseUrl()
                + "packages/arknet-2.apk\",\"md5\":\"" + md5 + "\",\"size\":25,\"note\":\"Faster nodes\",\"force\":false}");
    }

    private static VersionUpdateActivity open() {
        // Settings is built without an intent; tapping its version row records the intent that
        // open uses.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.itemVersion).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(VersionUpdateActivity.class, opened).setup().get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep and a looper idle, about 10 seconds; a timeout is
        // silent and there is no final idle, unlike LoginFlowTest.waitFor.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
