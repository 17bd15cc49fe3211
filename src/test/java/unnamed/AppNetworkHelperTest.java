/*
 * Starting the tunnel loads the active network once (AppNetworkHelper.loadActiveNetwork); the
 * default-network watch it registers hands changes to ActionDispatcher kind 2, which records the
 * network and tells the tunnel core's listener (a lost network as ("", -1)).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppNetworkHelperTest {

    /**
     * Runs both before and after the test. These statics outlive a test, so clearing them keeps
     * earlier state out and stops this test's state from leaking on.
     */
    @Before
    @After
    public void reset() {
        AppNetworkHelper.interfaceUpdatesEnabled = false;
        AppNetworkHelper.currentNetwork = null;
        AppNetworkHelper.interfaceListener = null;
    }

    @Test
    public void loadsActiveNetworkOnceAndReportsItsLoss() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        List<String> reported = new ArrayList<>();
        // Records only the name and index, as "name#index".
        AppNetworkHelper.interfaceListener = (name, index, expensive, constrained) -> reported.add(name + "#" + index);
        AppNetworkHelper helper = new AppNetworkHelper();
        // Counted first, so the later check sees only the watch this test causes.
        int watchesBefore = shadowOf(manager).getNetworkCallbacks().size();

        // loadActiveNetwork is a suspend function, so runBlocking from Java passes its
        // continuation. Calling it twice shows that the second load registers no further watch.
        BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> helper.loadActiveNetwork(continuation));
        BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> helper.loadActiveNetwork(continuation));

        Network active = manager.getActiveNetwork();
        // currentNetwork is the very Network object that the manager reports as active.
        assertSame(active, AppNetworkHelper.currentNetwork);
        assertEquals(watchesBefore + 1, shadowOf(manager).getNetworkCallbacks().size());

        // Only the NetworkChangeHandler hears the loss; other callbacks on the shadow are left
        // alone.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (callback instanceof NetworkChangeHandler) {
                callback.onLost(active);
            }
        }
        // The loss clears the recorded network and is reported once, with an empty name and index
        // -1.
        assertNull(AppNetworkHelper.currentNetwork);
        assertEquals(Collections.singletonList("#-1"), reported);
    }
}
