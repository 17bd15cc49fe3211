/*
 * Jobs of ClickActionListener that the member and start screens reach: an order-record row opens
 * that order's detail (code 12), and not before the router is set up; on the splash screen the
 * volume button turns the ad's sound on (code 25) and an ad with an app link opens that link and
 * holds the countdown (code 26).
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknet.main.ui.splash.SplashActivity
import com.at.arknet.member.subscription.MemberOrderDetailActivity
import com.at.arknet.member.subscription.MemberOrderRecordsActivity
import com.at.arknetdefault.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClickActionListenerTest {

    private fun recordsWith(vararg records: OrderRecord): MemberOrderRecordsActivity {
        records.forEach { MemberOrderRepository.addOrder(it) }
        return Robolectric.buildActivity(MemberOrderRecordsActivity::class.java).setup().get()
    }

    private fun startSplash(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun orderRowOpensTheDetailOfThatOrder() {
        val now = System.currentTimeMillis()
        val older = OrderRecord("CAL-ORDER-1", "月度会员", "微信支付", 18.0, now - 60_000L, now - 60_000L)
        val newer = OrderRecord("CAL-ORDER-2", "年度会员", "支付宝", 168.0, now, now)
        val records = recordsWith(older, newer)
        val list = (records.binding as MemberOrderRecordsBinding).orderList

        // Rows follow the repository's order, with a divider between two rows.
        val row = MemberOrderRepository.getOrders().indexOf(older)
        list.getChildAt(row * 2).performClick()

        val next = shadowOf(records).nextStartedActivity
        assertEquals(MemberOrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals("CAL-ORDER-1", next.getStringExtra("order_id"))
    }

    @Test
    fun orderRowOpensNothingBeforeTheRouterIsSetUp() {
        val now = System.currentTimeMillis()
        val record = OrderRecord("CAL-ORDER-3", "月度会员", "银行卡", 18.0, now, now)
        val records = recordsWith(record)
        Router.initialized = false

        ClickActionListener(record, records).onClick((records.binding as MemberOrderRecordsBinding).orderList)

        assertNull(shadowOf(records).nextStartedActivity)
    }

    @Test
    fun splashVolumeButtonTurnsTheAdSoundOn() {
        val splash = startSplash()
        assertTrue(splash.volumeMuted)

        splash.binding.volumeButton.performClick()

        assertFalse(splash.volumeMuted)
        assertEquals(R.drawable.main_splash_volume_on, shadowOf(splash.binding.volumeButton.drawable).createdFromResId)
    }

    @Test
    fun splashAdWithAnAppLinkOpensItAndHoldsTheCountdown() {
        val splash = startSplash()
        shadowOf(splash).nextStartedActivity
        val ad = AdItem(adId = "cal-ad-1", jumpUrl = "arknet://open/nodes")

        splash.showAd(ad)
        splash.binding.ivAd.performClick()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse("arknet://open/nodes"), next.data)
        assertTrue(splash.openedAdLink)
    }
}
