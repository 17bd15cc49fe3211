/*
 * AppUtils: the debounced toast, the device report of a log upload, and the lifecycle scope.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kotlinx.coroutines.JobKt;

/**
 * AppUtils keeps its state in static fields, so each test sets the fields it relies on instead of
 * depending on what earlier tests left.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void burstOfToastsShowsOnlyTheLastText() {
        ToastHolder holder = new ToastHolder();
        // The holder needs the application as its context for creating toasts.
        holder.application = RuntimeEnvironment.getApplication();
        AppUtils.toastHolder = holder;
        AppUtils.debuggable = false;

        // The two calls are made with no idling between them, so the second arrives while the
        // first is still pending.
        AppUtils.showToast("first");
        AppUtils.showToast("second");
        // Advancing the main looper by 250 ms runs the delayed show; exactly one toast with the
        // later text means the second call replaced the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceReportCarriesTheUploadRequest() throws Exception {
        // An AUTO trigger with reason, detail and pending time 1234, and two null fields, is
        // enough to check the report keys.
        UploadParams params = new UploadParams(UploadTrigger.AUTO, "connect_failed", "handshake timeout", 1234L, null, null);

        // deviceInfoJson returns a string, which is parsed back here so its fields can be read by
        // key.
        JSONObject json = new JSONObject(AppUtils.deviceInfoJson(RuntimeEnvironment.getApplication(), params));

        // The trigger is written in lowercase, so AUTO becomes "auto".
        assertEquals("auto", json.getString("reportMode"));
        assertEquals("connect_failed", json.getString("autoReason"));
        assertEquals(1234L, json.getLong("pendingAtMs"));
        assertEquals("handshake timeout", json.getString("detail"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), json.getString("packageName"));
        // With these arguments the report holds no userId key at all.
        assertFalse(json.has("userId"));
    }

    @Test
    public void lifecycleScopeIsSharedAndEndsWithTheActivity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LifecycleCoroutineScopeImpl scope = AppUtils.lifecycleScope(controller.get());
        // Idling runs any main-looper work that creating the scope posts.
        shadowOf(Looper.getMainLooper()).idle();

        // Asking a second time for the same activity gives back the same scope instance.
        assertSame(scope, AppUtils.getLifecycleScope(controller.get()));
        assertTrue(JobKt.isActive(scope.getCoroutineContext()));
        // Destroying the activity moves its lifecycle to DESTROYED, and the scope's job is no
        // longer active afterwards.
        controller.destroy();
        assertFalse(JobKt.isActive(scope.getCoroutineContext()));
    }
}
