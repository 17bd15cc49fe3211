/*
 * Runs the app on the desktop: starts the stub API server and points the app at it (system
 * property arknet.api.host), boots the app from the manifest under Robolectric, starts the launcher
 * activity (the splash), lets the main looper run until the splash has opened the main screen,
 * then prints the texts on that screen and writes a picture of it to target/screen.png.
 * Start: java -cp <test class path> com.at.arknet.AppLauncher
 */
package com.at.arknet;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.main.ui.splash.SplashActivity;
import com.at.arknet.stubserver.ApiStubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Holds only the entry point. The private constructor keeps it from being created.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /**
     * The order of steps matters. The properties are set before JUnitCore runs Boot, so the app
     * that Robolectric boots in this same JVM already sees them when it starts.
     */
    public static void main(String[] args) throws java.io.IOException {
        // The app's API host is the stand-in server on loopback.
        ApiStubServer server = ApiStubServer.start(0);
        // The base URL is read back from the running server, so the property carries whatever
        // address it was given.
        System.setProperty("arknet.api.host", server.baseUrl());
        // The connectivity probe is pointed at the server's generate_204 path, built by appending
        // that path to the base URL.
        System.setProperty("arknet.probe.urls", server.baseUrl() + "generate_204");
        System.out.println("arknet.api.host=" + server.baseUrl());
        // Running Boot through JUnitCore applies the Robolectric runner and its config. Failures
        // are collected in the Result instead of being thrown here.
        Result result = new JUnitCore().run(Boot.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 on success and 1 otherwise. System.exit also ends any threads the app left
        // running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The app's run under Robolectric; the application class comes from the manifest.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Boot {

        /**
         * The limit is in looper time, not wall time: 30 seconds in 100 ms steps allows up to 300
         * polls.
         */
        private static final long MAX_WAIT_SECONDS = 30;

        @Test
        public void run() throws Exception {
            // Mirrors the intent a home screen sends, so the splash sees a normal launcher start.
            Intent launch = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
            // setup() takes the activity through create, start and resume.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            System.out.println("Splash screen:");
            printTexts(splash.getWindow().getDecorView());

            Intent next = null;
            // Each pass advances the paused main looper by 100 ms, running whatever the splash
            // scheduled. The loop stops at the first activity the splash starts.
            for (long waited = 0; next == null && waited < MAX_WAIT_SECONDS * 10; waited++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = Shadows.shadowOf(splash).getNextStartedActivity();
            }
            // Fails when nothing was started within the limit, or when the started component is
            // not MainHomeActivity.
            if (next == null || next.getComponent() == null
                    || !MainHomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                throw new AssertionError("the splash did not open the main screen, started: " + next);
            }

            // The home screen is built from the splash's own intent, so any extras it carries
            // arrive. visible() attaches the window, so the decor view gets laid out.
            MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class, next).setup().visible().get();
            // Runs the tasks that the home screen's start posted, so the printed texts and the
            // picture show their results.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View screen = home.getWindow().getDecorView();
            System.out.println("Main screen:");
            printTexts(screen);
            writePng(screen, new File("target/screen.png"));
        }

        /**
         * Walks the tree depth first, parent before children. A view that is INVISIBLE or GONE is
         * skipped together with its whole subtree. Empty texts are not printed.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    System.out.println("  " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        private static void writePng(View view, File file) throws Exception {
            int width = view.getWidth();
            int height = view.getHeight();
            // A view that has not been laid out has zero size, so it is measured and laid out at
            // the display size. With w360dp-h640dp at xhdpi (2 px per dp) that is 720 by 1280.
            if (width == 0 || height == 0) {
                android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
                width = metrics.widthPixels;
                height = metrics.heightPixels;
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Draws the real pixels because the class runs in NATIVE graphics mode.
            view.draw(new Canvas(bitmap));
            // getAbsoluteFile() gives the path a parent even when a bare file name is given, so
            // mkdirs() has a directory to create.
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, and Android ignores the quality argument for it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + file.getAbsolutePath());
        }
    }
}
