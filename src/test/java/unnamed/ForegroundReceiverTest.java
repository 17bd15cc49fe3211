/*
 * A screen asked for while the app is in the background waits; the foreground broadcast (which
 * the start registered ForegroundReceiver for) releases it and the screen starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric delivers the broadcast and records started activities for the checks below.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundReceiverTest {

    @Test
    public void foregroundBroadcastReleasesWaitingNavigation() {
        Application app = RuntimeEnvironment.getApplication();
        // Maps the route to a plain Activity so the started intent can be checked by class name.
        Router.register("/test/screen", Activity.class.getName());
        // the app is in the background (activities of earlier tests in this JVM may have left it started)
        ProcessLifecycle.INSTANCE.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        // The monitor is given this application so that it and the receiver act on the same app
        // instance.
        AppStateMonitor.INSTANCE.application = (com.at.arknet.app.ArkApplication) app;
        assertFalse(ProcessLifecycle.INSTANCE.isForeground());

        // No context is passed, so with the app in the background the request is queued instead of
        // started.
        RouteRequest.navigate(Router.build("/test/screen").withString("k", "v"), null, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Exactly one request is waiting.
        assertEquals(1, ForegroundWaiters.instance.waiting.size());

        // The broadcast is limited to the app's own package and uses the action the receiver is
        // registered for.
        app.sendBroadcast(new Intent("action_foreground").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        // The queued request keeps its extras, so "k" still maps to "v" when the screen finally
        // starts.
        assertEquals("v", started.getStringExtra("k"));
        // Once started, the request is removed from the waiting list.
        assertTrue(ForegroundWaiters.instance.waiting.isEmpty());
    }

    @Test
    public void screenAskedFromAnActivityStartsAtOnce() {
        Router.register("/test/screen", Activity.class.getName());
        // setup() brings the host activity to the resumed state.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity host = controller.get();

        // With a host activity passed in, the screen starts at once, without any looper idle and
        // without queuing.
        RouteRequest.navigate(Router.build("/test/screen"), host, 2);

        assertEquals(Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ForegroundWaiters.instance.waiting.isEmpty());
        // Taking the activity through pause, stop and destroy ends it, so it does not stay started
        // for later tests in this JVM.
        controller.pause().stop().destroy();
    }
}
