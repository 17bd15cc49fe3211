/*
 * ActionLambda's jobs that the app starts: the app start hands the ad-jump bypass list over (kind 3),
 * and a checkout pick keeps the picked method's name on the checkout screen (kind 8).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.at.arknet.app.ArkApplication;
import com.at.arknet.member.subscription.MemberCheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class ActionLambdaTest {

    @Test
    public void appStartHandsOverTheBypassList() {
        // ArkApplication.onCreate installs the kind-3 callback that receives the start-up ad list.
        ArkApplication app = (ArkApplication) RuntimeEnvironment.getApplication();
        Action listener = ObjectUtil.listener;
        assertNotNull(listener);
        assertSame(app, ((ActionLambda) listener).target);
        Object result = listener.invoke(Arrays.asList("/member/checkout", null, "https://a.example/x"));

        assertEquals(kotlin.Unit.INSTANCE, result);
        assertEquals(new LinkedHashSet<>(Arrays.asList("/member/checkout", "https://a.example/x")), AdJumper.bypassTargets);
    }

    @Test
    public void checkoutPickKeepsThePickedName() {
        MemberCheckoutActivity checkout = Robolectric.buildActivity(MemberCheckoutActivity.class).get();
        new ActionLambda(8, checkout).invoke(new CheckoutOption("USDT", "chain transfer", "U"));

        assertEquals("USDT", checkout.selectedPayName);
    }
}
