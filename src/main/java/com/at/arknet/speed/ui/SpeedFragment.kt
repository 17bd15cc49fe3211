/*
 * The speed page, a tab of the main screen: the connect button starts the tunnel through the chosen
 * node (a node is picked for the user when none is chosen) or stops it; the page follows the
 * tunnel service's state and shows the chosen node and mode, which open their selection screens.
 * Coming back to the page rechecks a tunnel that answered no probe for a while (checkKeepalive).
 */
package com.at.arknet.speed.ui

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknetdefault.R
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ConnectedResult
import unnamed.EventChannel
import unnamed.LifecycleEvent
import unnamed.NodeSelector
import unnamed.ProfileStore
import unnamed.ProxyController
import unnamed.SelectedNodeState
import unnamed.SpeedControl
import unnamed.SpeedFragmentBinding
import unnamed.SpeedMode
import unnamed.SpeedSettings
import unnamed.StateOwner
import unnamed.observeServiceState

class SpeedFragment : Fragment(), StateOwner {
    var binding: SpeedFragmentBinding? = null
    override val stateLazy: Lazy<EventChannel> = lazy { EventChannel() }

    private val vpnConsent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) connect()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = SpeedFragmentBinding.inflate(inflater, container)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        b.connectButton.setOnClickListener { onConnectClicked() }
        b.nodeView.setOnClickListener { startActivity(Intent(requireContext(), NodeSelectActivity::class.java)) }
        viewLifecycleOwner.lifecycleScope.launch { observeServiceState(this@SpeedFragment) }
    }

    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        SelectedNodeState.load(ctx)
        SpeedSettings.load(ctx)
        showSelection()
        SpeedControl.checkKeepalive(ctx, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun stateOwnerFlow(): LifecycleOwner = viewLifecycleOwner

    override fun onServiceStarted() {
        updateVpnStatus(getString(R.string.speed_vpn_connected), null, true)
    }

    override fun onServiceStopped() {
        updateVpnStatus(getString(R.string.speed_vpn_disconnected), null, false)
    }

    fun showSelection() {
        val b = binding ?: return
        b.nodeView.text = SelectedNodeState.displayName(requireContext())
        val mode = when (SpeedSettings.mode) {
            SpeedMode.Smart -> R.string.speed_mode_smart
            SpeedMode.Global -> R.string.speed_mode_global
            SpeedMode.Specified -> R.string.speed_mode_specified
        }
        b.modeView.text = getString(R.string.speed_mode_title, getString(mode))
    }

    fun updateVpnStatus(text: String, detail: String?, connected: Boolean) {
        val b = binding ?: return
        b.stateView.text = text
        b.stateDetailView.text = detail.orEmpty()
        b.connectButton.isSelected = connected
        b.connectButton.setText(if (connected) R.string.speed_disconnect else R.string.speed_connect)
    }

    /** Stops a tunnel that runs or starts; otherwise asks for the VPN permission if needed and connects. */
    fun onConnectClicked() {
        val state = stateLazy.value.serviceState.current()
        if (state == LifecycleEvent.Started || state == LifecycleEvent.Starting) {
            ProxyController.stopProxy(requireContext())
            return
        }
        val consent = VpnService.prepare(requireContext())
        if (consent != null) vpnConsent.launch(consent) else connect()
    }

    fun connect() {
        val ctx = requireContext().applicationContext
        updateVpnStatus(getString(R.string.speed_vpn_connecting), null, false)
        lifecycleScope.launch {
            var profile = if (SelectedNodeState.nodeInfo != null) ProfileStore.load(ctx) else null
            if (profile == null) {
                if (NodeSelector.autoSelect(ctx, null) != ConnectedResult) {
                    AppUtils.showToast(getString(R.string.speed_node_select_failed))
                    onServiceStopped()
                    return@launch
                }
                showSelection()
                profile = ProfileStore.load(ctx)!!
            }
            ProxyController.doStartProxy(ctx, profile, MainHomeActivity::class.java, ACTION_CONNECT)
        }
    }

    companion object {
        const val ACTION_CONNECT = "com.at.arknet.speed.CONNECT"
    }
}
