/*
 * What the speed tests share: the stand-in API server on loopback (the API and the tunnel probes
 * pointed at it), and the main screen opened on its Speed tab with the VPN allowed before and the
 * device online.
 */
package com.at.arknet.speed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknet.speed.ui.SpeedFragment
import com.at.arknet.stubserver.ApiStubServer
import com.at.arknetdefault.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService

object SpeedTestSupport {
    fun startServer(): ApiStubServer = ApiStubServer.start(0).also {
        System.setProperty("arknet.api.host", it.baseUrl())
        System.setProperty("arknet.probe.urls", it.baseUrl() + "generate_204")
    }

    fun openSpeedTab(): ActivityController<MainHomeActivity> {
        ShadowVpnService.setPrepareResult(null)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val home = Robolectric.buildActivity(MainHomeActivity::class.java).setup()
        home.get().findViewById<View>(R.id.tab_speed)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    fun speedPage(home: ActivityController<MainHomeActivity>): SpeedFragment =
        home.get().supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("speed") as SpeedFragment
}
