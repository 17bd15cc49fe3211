/*
 * The speed page, a tab of the main screen: the connect button starts the tunnel through the chosen
 * node (a node is picked for the user when none is chosen; the start goes through ConnectViewModel's
 * connect job) or stops it; the page follows the tunnel service's state and shows the chosen node and
 * mode, which open their selection screens; the node screen also opens when a rebuild found no node
 * to start with. While its view exists, the page's collectors (SpeedPolicyHandler) follow the
 * account's billing policy (fetched again when the page shows): the entitlement dialog, the plan and
 * usage lines, the hint, status and detail, the user's invite code, and the node-invalid dialog.
 * Coming back to the page rechecks a tunnel that answered no probe for a while (checkKeepalive).
 */
package com.at.arknet.speed.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknet.mine.entity.auth.EntitlementPolicy
import com.at.arknetdefault.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AppLog
import unnamed.AppUtils
import unnamed.ConnectArgs
import unnamed.ConnectViewModel
import unnamed.ConnectedResult
import unnamed.EventChannel
import unnamed.LifecycleEvent
import unnamed.MineServiceRouter
import unnamed.NodeChangedEvent
import unnamed.NodeSelector
import unnamed.ProfileFactory
import unnamed.ProfileStore
import unnamed.ProxyController
import unnamed.SelectedNodeState
import unnamed.SpeedControl
import unnamed.SpeedDisconnectCoroutine
import unnamed.SpeedFragmentBinding
import unnamed.SpeedController
import unnamed.SpeedEvents
import unnamed.SpeedMode
import unnamed.SpeedPolicyHandler
import unnamed.SpeedSettings
import unnamed.StateOwner
import unnamed.StopReason
import unnamed.UpdateChecker
import unnamed.observeServiceState

class SpeedFragment : Fragment(), StateOwner {
    var binding: SpeedFragmentBinding? = null
    override val stateLazy: Lazy<EventChannel> = lazy { EventChannel() }
    val connectViewModel: ConnectViewModel by lazy {
        val app = requireActivity().application
        ViewModelProvider(this, viewModelFactory { initializer { ConnectViewModel(app) } })[ConnectViewModel::class.java]
    }

    // The billing policy as the page's collectors last saw it, and the node-invalid dialog's state.
    var lastAllow = false
    var lastEid: String? = null
    var recheckInProgress = false
    var exhaustionNotified = false
    var lastSwitchMs = 0L
    var nodeInvalidDialog: Dialog? = null
    var inflater: LayoutInflater? = null
    var inviteCode = ""
    val isAttached: Boolean get() = isAdded && binding != null
    var statusText: String?
        get() = binding?.statusView?.text?.toString()
        set(value) { binding?.statusView?.text = value }
    var detailText: String?
        get() = binding?.detailView?.text?.toString()
        set(value) { binding?.detailView?.text = value }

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
        b.modeView.setOnClickListener { startActivity(Intent(requireContext(), ModeSelectActivity::class.java)) }
        viewLifecycleOwner.lifecycleScope.launch { observeServiceState(this@SpeedFragment) }
        startPolicyCollectors()
    }

    /** Each flow feeds the SpeedPolicyHandler of its kind (its index) while the view exists. */
    private fun startPolicyCollectors() {
        val mine = MineServiceRouter.getMineService()
        val policies = mine.billingPolicy
        val allowed = policies.map { (it as EntitlementPolicy?)?.isAllowed() == true }
        val flows: List<Flow<Any?>> = listOf(
            policies,
            allowed,
            (mine as UpdateChecker).user,
            policies,
            allowed.map { getString(if (it) R.string.speed_policy_status_allowed else R.string.speed_policy_status_denied) },
            policies.map { p -> (p as EntitlementPolicy?)?.takeIf { it.isAllowed() }?.let { getString(R.string.speed_policy_detail, it.entitlementId()) } },
            SpeedEvents.nodeInvalidEvent.flow,
        )
        val scope = viewLifecycleOwner.lifecycleScope
        flows.forEachIndexed { kind, flow -> scope.launch { flow.collect(SpeedPolicyHandler(this@SpeedFragment, kind)) } }
        scope.launch { mine.refreshBillingPolicy() }
    }

    fun dialogHost() = childFragmentManager

    fun refreshInviteCode() {
        binding?.inviteCodeView?.text = if (inviteCode.isEmpty()) "" else getString(R.string.speed_invite_code, inviteCode)
    }

    fun combineStatus(traffic: CharSequence, duration: CharSequence): CharSequence =
        getString(R.string.speed_usage_format, traffic, duration)

    /** The plan ran out while connected: the session stops with its notice. */
    fun handleExhausted() {
        SpeedController.instance.stopWithNotice(requireContext(), "fragment-exhausted", StopReason.EntitlementExhausted,
                R.string.speed_entitlement_exhausted_content, "entitlement-exhausted")
    }

    /** Closes a node-invalid dialog still open before a new one is built. */
    fun prepareNodeDialog() {
        nodeInvalidDialog?.dismiss()
        nodeInvalidDialog = null
    }

    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        SelectedNodeState.load(ctx)
        SpeedSettings.load(ctx)
        showSelection()
        if (SpeedControl.nodeSelectionPrompt.requested) {
            SpeedControl.nodeSelectionPrompt.requested = false
            startActivity(Intent(ctx, NodeSelectActivity::class.java))
        }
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

    /**
     * Stops a tunnel that runs or starts (SpeedDisconnectCoroutine: stop, wait for Stopped, end the
     * node session on the server); otherwise asks for the VPN permission if needed and connects.
     */
    fun onConnectClicked() {
        val state = stateLazy.value.serviceState.current()
        if (state == LifecycleEvent.Started || state == LifecycleEvent.Starting) {
            val app = requireContext().applicationContext
            ProxyController.scope.launch { SpeedDisconnectCoroutine(SpeedController.instance, app)() }
            return
        }
        val consent = VpnService.prepare(requireContext())
        if (consent != null) vpnConsent.launch(consent) else connect()
    }

    fun connect() {
        val ctx = requireContext().applicationContext
        updateVpnStatus(getString(R.string.speed_vpn_connecting), null, false)
        lifecycleScope.launch {
            // The chosen node's profile, built again with the mode and apps chosen since it was stored.
            var profile = ProfileFactory.build(ctx)
            if (profile == null) {
                if (NodeSelector.autoSelect(ctx, null) != ConnectedResult) {
                    AppUtils.showToast(getString(R.string.speed_node_select_failed))
                    onServiceStopped()
                    return@launch
                }
                showSelection()
                profile = ProfileStore.load(ctx)!!
            }
            val previous = connectViewModel.connectJob
            connectViewModel.onAction(ConnectArgs(this@SpeedFragment, profile, MainHomeActivity::class.java, ACTION_CONNECT))
            // The view model drops the action while offline: only a start that was taken (or one
            // still running) keeps "Connecting…".
            if (connectViewModel.connectJob === previous && previous?.isActive() != true) onServiceStopped()
        }
    }

    companion object {
        const val ACTION_CONNECT = "com.at.arknet.speed.CONNECT"

        fun log(tag: String, message: String) = AppLog.info("[$tag] $message", null)

        /** The entitlement was switched while connected: the session stops with its notice. */
        fun onEntitlementSwitched(page: SpeedFragment) {
            SpeedController.instance.stopWithNotice(page.requireContext(), "fragment-switched", StopReason.EntitlementSwitched,
                    R.string.speed_entitlement_switched_content, "entitlement-switched")
        }

        /** An event about a node that is no longer the chosen one (or the smart choice's node) prompts nothing. */
        fun shouldSuppress(context: Context, event: NodeChangedEvent): Boolean {
            return event.nodeId != null && event.nodeId != SelectedNodeState.selectedId && event.nodeId != SelectedNodeState.nodeInfo?.id
        }
    }
}
