/*
 * The account service comes from the route "/mine/service": one instance, initialised with the
 * application once, is handed to every caller.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.at.arknet.export.mine.IMineService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineServiceRouterTest {

    @Test
    public void mineServiceIsOneInitialisedInstance() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app);
        Router.register("/mine/service", CountingService.class.getName());
        Router.services.remove("/mine/service");

        IMineService first = MineServiceRouter.getMineService();
        IMineService second = MineServiceRouter.getMineService();

        assertSame(first, second);
        assertEquals(1, ((CountingService) first).inits);
        assertSame(app, ((CountingService) first).context);
    }

    public static final class CountingService implements IMineService {
        int inits;
        Context context;
        final MutableStateFlow<String> url = StateFlowKt.MutableStateFlow("");
        final MutableStateFlow<Object> policy = StateFlowKt.MutableStateFlow(null);

        @Override
        public void init(Context context) {
            inits++;
            this.context = context;
        }

        @Override
        public boolean isLoggedIn() {
            return false;
        }

        @Override
        public StateFlow<String> getChannelWebsiteUrl() {
            return url;
        }

        @Override
        public StateFlow<Object> getBillingPolicy() {
            return policy;
        }

        @Override
        public Object refreshBillingPolicy(Continuation<Object> continuation) {
            return null;
        }

        @Override
        public void openLogViewer(Activity activity) {
        }
    }
}
