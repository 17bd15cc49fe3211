/*
 * Routes every value emitted into this collector to one handler picked by the fixed kind: 0 reacts
 * to billing-policy changes, 1 toggles the hint view, 2 refreshes the invite code, 3 renders the
 * plan and usage text, 4 and 5 set the status and detail text, and any other kind handles
 * node-invalid events. The handlers share state through fields on policy: lastAllow, lastEid,
 * recheckInProgress, exhaustionNotified, lastSwitchMs and nodeInvalidDialog. What the billing
 * handler records there decides whether a later node-invalid prompt appears. Most view updates are
 * skipped when policy is not attached, and dialogs are never shown once the host's state is saved.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.at.arknet.mine.entity.UserInfo
import com.at.arknet.mine.entity.auth.EntitlementPolicy
import com.at.arknet.mine.entity.auth.EntitlementPolicy as EntitlementState
import com.at.arknet.speed.ui.SpeedFragment as SpeedPolicy
import com.at.arknetdefault.R

import kotlinx.coroutines.flow.FlowCollector

import java.util.Locale

/**
 * The kind is fixed at construction, so each instance serves one flow and always runs the same
 * branch of emit for every value it receives.
 */
class SpeedPolicyHandler(val policy: SpeedPolicy, val kind: Int) : FlowCollector<Any?> {

    /**
     * Compares the incoming allow flag and entitlement id with the lastAllow and lastEid values
     * stored on policy, and acts on changes only while the service is running. Every path that
     * doesn't return early ends by storing the new values, so each emission is judged against the
     * one before it.
     */
    suspend fun collect(billing: BillingPolicy?) {
        if (billing == null) return
        val current = billing as EntitlementPolicy
        val allow = current.isAllowed()
        val eid = current.entitlementId()
        val state = policy.stateLazy.value.serviceState.current()
        // Starting counts as running, so changes seen while a connection is still coming up are
        // handled the same as changes after it is up.
        val running = state == ServiceState.Started || state == ServiceState.Starting
        SpeedPolicy.log(
            "SpeedPolicy",
            "collect allow=" + allow + " eid=" + eid + " st=" + state + " running=" + running + " lastAllow="
                    + policy.lastAllow + " lastEid=" + policy.lastEid
        )
        if (running) {
            // The first arm covers every case except a running allowed-to-denied transition.
            // Within it, only an allowed policy whose id changed fires the switch. For example,
            // lastEid "a" followed by eid "b" fires it, while a null or blank old id, as on the
            // first sync, never does.
            if (!policy.lastAllow || allow) {
                if (allow) {
                    val oldEid = policy.lastEid
                    if (oldEid != null && !oldEid.isBlank() && !eid.isBlank() && oldEid != eid) {
                        SpeedPolicy.log("SpeedPolicy", "branch=switched firing oldEid=" + policy.lastEid + " newEid=" + eid)
                        SpeedPolicy.onEntitlementSwitched(policy)
                    }
                }
            } else {
                // 运行中由可用变为不可用：重新拉取策略确认是否已耗尽，同一时间只做一次
                if (policy.recheckInProgress) {
                    // A recheck is already underway, so only lastAllow is recorded as false. A
                    // following denied emission then takes the first arm instead of starting
                    // another refresh, and lastEid is left unchanged.
                    SpeedPolicy.log("SpeedPolicy", "branch=exhausted skip recheck-loop")
                    policy.lastAllow = allow
                    return
                }
                // The flag is set before the refresh call, and the finally block clears it on
                // every exit, including the early return after a successful recheck and any
                // exception thrown by the refresh.
                policy.recheckInProgress = true
                try {
                    // The denial is not trusted until the policy is fetched again, and the fetched
                    // result decides whether exhaustion is real.
                    val rechecked = MineServiceRouter.getMineService().refreshBillingPolicy()
                    SpeedPolicy.log(
                        "SpeedPolicy",
                        "branch=exhausted recheck recheck="
                                + (rechecked != null && (rechecked as EntitlementPolicy).isAllowed()) + " reEid="
                                + (if (rechecked != null) (rechecked as EntitlementPolicy).entitlementId() else null)
                    )
                    if (rechecked != null) {
                        val recheckedPolicy = rechecked as EntitlementPolicy
                        // When the re-fetched policy is allowed, exhaustion is treated as a false
                        // alarm. The new id may still fire a switch, then true and the new id are
                        // stored, and the method returns before the common sync and the
                        // pending-switch check.
                        if (recheckedPolicy.isAllowed()) {
                            val newEid = recheckedPolicy.entitlementId()
                            val oldEid = policy.lastEid
                            if (oldEid != null && !oldEid.isBlank() && !newEid.isBlank() && oldEid != newEid) {
                                SpeedPolicy.log(
                                    "SpeedPolicy",
                                    "branch=exhausted-recheck-switched firing oldEid=" + oldEid + " newEid=" + newEid
                                )
                                SpeedPolicy.onEntitlementSwitched(policy)
                            }
                            policy.lastAllow = true
                            policy.lastEid = newEid
                            return
                        }
                    }
                    // handleExhausted runs only when consumeOnce for this key returns true. The
                    // notified flag and the dialog below do not depend on it.
                    if (SpeedEvents.consumeOnce("fragment-exhausted")) {
                        policy.handleExhausted()
                    }
                    // While this flag is set, the node-invalid handler suppresses its prompt until
                    // it sees an allowed policy again.
                    policy.exhaustionNotified = true
                    val host = policy.dialogHost()
                    val content = policy.getString(R.string.speed_entitlement_exhausted_content)
                    if (!host.isStateSaved) {
                        val existing = host.findFragmentByTag("entitlement_changed_dialog") as? EntitlementChangedDialog
                        // An existing dialog under the shared tag is replaced only if it is not
                        // currently showing, so at most one entitlement dialog is visible, and a
                        // dialog already on screen keeps its content.
                        if (existing?.dialog?.isShowing != true) {
                            existing?.dismiss()
                            val dialog = EntitlementChangedDialog()
                            val args = Bundle()
                            args.putString("content", content)
                            dialog.arguments = args
                            dialog.show(host, "entitlement_changed_dialog")
                        }
                    }
                } finally {
                    policy.recheckInProgress = false
                }
            }
        }
        // This sync also runs when the service is not running, so a change seen while stopped is
        // absorbed and never triggers the exhausted branch later.
        policy.lastAllow = allow
        policy.lastEid = eid
        // getAndSet(false) clears the pending-switch flag on any completed collect, even when the
        // dialog is dropped because the service is running, so each pending switch is handled once
        // at most.
        if (SpeedEvents.flags().switchPending.getAndSet(false)) {
            if (!running) {
                SpeedPolicy.log("SpeedPolicy", "branch=switched-pending-dialog")
                // The timestamp opens the 60 s window that the node-invalid handler uses to skip
                // prompts right after a switch.
                policy.lastSwitchMs = System.currentTimeMillis()
                val host = policy.dialogHost()
                val content = policy.getString(R.string.speed_entitlement_switched_content)
                if (!host.isStateSaved) {
                    val existing = host.findFragmentByTag("entitlement_changed_dialog") as? EntitlementChangedDialog
                    if (existing?.dialog?.isShowing != true) {
                        existing?.dismiss()
                        val dialog = EntitlementChangedDialog()
                        val args = Bundle()
                        args.putString("content", content)
                        dialog.arguments = args
                        dialog.show(host, "entitlement_changed_dialog")
                    }
                }
            } else {
                SpeedPolicy.log("SpeedPolicy", "branch=switched-pending-dialog dropped already-running")
            }
        }
        SpeedPolicy.log("SpeedPolicy", "collect done synced lastAllow=" + policy.lastAllow + " lastEid=" + policy.lastEid)
    }

    /**
     * p1 is cast to the type that the instance's kind expects. A value of another type sent to an
     * instance would fail at the cast.
     */
    override suspend fun emit(p1: Any?) {
        when (kind) {
            0 -> collect(p1 as BillingPolicy?)
            1 -> {
                val visible = p1 as Boolean
                // binding!! is only reached after the attached check.
                if (policy.isAttached) {
                    (policy.binding!! as SpeedFragmentBinding).hintView.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
            2 -> {
                val user = p1 as UserInfo?
                if (policy.isAttached) {
                    val code = user?.inviteCode.orEmpty()
                    // An empty or missing code keeps the previously stored invite code, but the
                    // refresh still runs either way.
                    if (code.isNotEmpty()) policy.inviteCode = code
                    policy.refreshInviteCode()
                }
            }
            3 -> {
                val state = p1 as EntitlementState?
                if (policy.isAttached) {
                    val binding = policy.binding as SpeedFragmentBinding?
                    if (binding != null) {
                        val usageView = binding.usageView
                        val planView = binding.planView
                        val ms = MineServiceRouter.getMineService()
                        // Real values are shown only when the user is logged in and a state is
                        // present. Otherwise, placeholders are used.
                        if (ms.isLoggedIn() && state != null) {
                            val info = state.entitlement
                            var planName = info.planName
                            if (planName.isBlank()) {
                                // A blank plan name falls back to a label chosen by entitlement
                                // type. Any type other than the two named ones gets the free
                                // label.
                                planName = when (info.entitlementType) {
                                    "paid_subscription" -> policy.getString(R.string.speed_reward_type_paid_subscription)
                                    "reward" -> policy.getString(R.string.speed_reward_type_reward)
                                    else -> policy.getString(R.string.speed_reward_label_free)
                                }
                            }
                            planView.text = planName

                            // Only the limited default tier with no bytes left replaces the whole
                            // line. For example, 0 bytes with periodicReset set shows the
                            // daily-exhausted text.
                            val usageText: CharSequence = if (info.entitlementType == "default" &&
                                !info.unlimitedTraffic &&
                                info.trafficRemainingBytes <= 0L
                            ) {
                                // default 档已无可用流量：整段替换，按是否周期重置区分文案
                                policy.getString(if (info.periodicReset) R.string.speed_traffic_daily_exhausted else R.string.speed_traffic_exhausted)
                            } else {
                                val trafficText = if (info.unlimitedTraffic) {
                                    policy.getString(R.string.speed_traffic_unlimited)
                                } else {
                                    // Negative remaining bytes are clamped to 0, which shows the
                                    // unknown value. Sizes use binary units: 1,610,612,736 bytes
                                    // gives "1.50" plus the GB unit, and 5,242,880 bytes gives
                                    // exactly 5.0 MB and is printed as "5".
                                    val remainingBytes = info.trafficRemainingBytes.coerceAtLeast(0L)
                                    if (remainingBytes <= 0L) {
                                        policy.getString(R.string.speed_reward_value_unknown)
                                    } else if (remainingBytes >= 1073741824L) {
                                        String.format(Locale.US, "%.2f", remainingBytes / 1.073741824E9) +
                                                policy.getString(R.string.speed_traffic_unit_gb)
                                    } else {
                                        // Whole megabyte counts print without decimals. For
                                        // example, 1,572,864 bytes is 1.5 MB and prints as "1.50".
                                        val mb = remainingBytes / 1.048576E6
                                        (if (mb % 1.0 == 0.0) mb.toLong().toString() else String.format(Locale.US, "%.2f", mb)) +
                                                policy.getString(R.string.speed_traffic_unit_mb)
                                    }
                                }

                                // 时长：default（或未标类型）且周期重置时展示"今日"，否则按剩余秒数展示
                                val type = info.entitlementType
                                // The "today" label is used only for a periodic-reset entitlement
                                // whose type is default or blank. Otherwise remaining seconds are
                                // shown: a negative count means unlimited and zero means unknown.
                                // For example, 90000 s gives 1 day, 7200 s gives 2 hours, and 59 s
                                // gives 0 minutes because of integer division.
                                val durationText = if ((type != "default" && !type.isBlank()) || !info.periodicReset) {
                                    val remainingSeconds = info.remainingDurationSeconds
                                    if (remainingSeconds < 0L) {
                                        policy.getString(R.string.speed_time_unlimited)
                                    } else if (remainingSeconds <= 0L) {
                                        policy.getString(R.string.speed_reward_value_unknown)
                                    } else if (remainingSeconds >= 86400L) {
                                        (remainingSeconds / 86400L).toString() + policy.getString(R.string.speed_time_unit_day)
                                    } else if (remainingSeconds >= 3600L) {
                                        (remainingSeconds / 3600L).toString() + policy.getString(R.string.speed_time_unit_hour)
                                    } else {
                                        (remainingSeconds / 60L).toString() + policy.getString(R.string.speed_time_unit_minute)
                                    }
                                } else policy.getString(R.string.speed_time_today)

                                // The traffic and duration pieces are joined by combineStatus,
                                // which the logged-out path below also uses.
                                policy.combineStatus(trafficText, durationText)
                            }
                            usageView.text = usageText
                        } else {
                            // The plan label tells a logged-in user with no state apart from a
                            // logged-out one, and both usage pieces show the unknown value.
                            planView.text = policy.getString(if (ms.isLoggedIn()) R.string.speed_reward_plan_none else R.string.speed_reward_not_logged_in)
                            val unknown = policy.getString(R.string.speed_reward_value_unknown)
                            val usageText = policy.combineStatus(unknown, unknown)
                            usageView.text = usageText
                        }
                    }
                }
            }
            4 -> {
                val txt = p1 as String?
                if (policy.isAttached) policy.statusText = txt
            }
            5 -> {
                val txt = p1 as String?
                if (policy.isAttached) policy.detailText = txt
            }
            else -> {
                val evt = p1 as NodeChangedEvent?
                if (evt != null) {
                    val cfg = evt.config
                    if (policy.isAttached) {
                        val billing = MineServiceRouter.getMineService().billingPolicy.value
                        // A missing billing policy counts as allowed, so a node prompt is not
                        // blocked only because no policy has loaded yet.
                        val allow = if (billing != null) (billing as EntitlementPolicy).isAllowed() else true
                        // 策略恢复可用后重置耗尽标记
                        if (policy.exhaustionNotified && allow) {
                            AppLogger.warn("[NodeInvalid] exhaustion flag reset: policy recovered", null)
                            policy.exhaustionNotified = false
                        }
                        val now = System.currentTimeMillis()
                        // 权益切换后 60s 内收到带替代节点的事件时不提示
                        val changeWindow = now - policy.lastSwitchMs < 60_000L
                        val exhaustionNotified = policy.exhaustionNotified
                        // The prompt needs all three: exhaustion not already announced, a policy
                        // that allows access, and either no recent switch or no replacement
                        // config.
                        if (!exhaustionNotified && allow && (!changeWindow || cfg == null)) {
                            if (SpeedPolicy.shouldSuppress(policy.requireContext(), evt)) {
                                // A suppressed event is reset to null so the same event does not
                                // prompt again.
                                SpeedEvents.nodeInvalidEvent.update(null)
                            } else {
                                if (policy.isAttached) {
                                    policy.prepareNodeDialog()
                                    // The message names the replacement node only when its altName
                                    // is non-blank. Otherwise, the generic message is used.
                                    val m = cfg?.altName
                                        ?.takeIf { !it.isBlank() }
                                        ?.let { policy.getString(R.string.speed_node_invalid_message_with_alt, it) }
                                        ?: policy.getString(R.string.speed_node_invalid_message)
                                    val dialog = Dialog(policy.requireContext(), R.style.TransparentDialog)
                                    // The inflater is created once and stored on policy, so later
                                    // dialogs reuse it.
                                    val binding = NodeInvalidDialogBinding.inflate(policy.inflater ?: policy.onGetLayoutInflater(null).also { policy.inflater = it })
                                    val confirm = binding.confirmButton as TextView
                                    val titleBar = binding.title as TextView
                                    dialog.setContentView(binding.root as FrameLayout)
                                    titleBar.text = policy.getString(R.string.speed_node_invalid_title)
                                    (binding.message as TextView).text = m
                                    // 隐藏副标题与图标
                                    (binding.subtitle as TextView).visibility = View.GONE
                                    (binding.icon as ImageView).visibility = View.GONE
                                    (titleBar.layoutParams as LinearLayout.LayoutParams).topMargin = 0
                                    confirm.text = policy.getString(R.string.speed_node_invalid_confirm)
                                    confirm.setOnClickListener(ClickActionListener("node_invalid_auto:smart", DialogAction(dialog, 2)))
                                    dialog.setCancelable(true)
                                    dialog.setCanceledOnTouchOutside(true)
                                    // The dismiss listener receives policy, the dialog, the config
                                    // and the event, so cleanup after closing has the same context
                                    // that was prompted.
                                    dialog.setOnDismissListener(NodeInvalidDismissListener(policy, dialog, cfg, evt))
                                    // The dialog is kept on policy so other code on policy can
                                    // reach the dialog that is currently open.
                                    policy.nodeInvalidDialog = dialog
                                    dialog.show()
                                    // 宽度按屏宽减左右各 24dp 外边距，高度自适应内容，居中
                                    dialog.window?.let { w ->
                                        val lp = w.attributes
                                        // For example, a density of 3 and widthPixels of 1080 give
                                        // a margin of 144 px and a width of 936 px. A negative
                                        // result is clamped to 0.
                                        val marginPx = (policy.resources.displayMetrics.density * 24f * 2f).toInt()
                                        lp.width = (policy.resources.displayMetrics.widthPixels - marginPx).takeIf { it >= 0 } ?: 0
                                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                                        lp.gravity = Gravity.CENTER
                                        w.attributes = lp
                                    }
                                }
                                // The event is cleared once it has been handled, whether or not a
                                // dialog was actually built.
                                SpeedEvents.nodeInvalidEvent.update(null)
                            }
                        } else {
                            // The log records which of the three conditions blocked the prompt,
                            // and the event is still cleared afterwards.
                            AppLogger.warn(
                                "[NodeInvalid] prompt suppressed: entitlement notified=" + exhaustionNotified
                                        + " policyAllow=" + allow
                                        + " changeWindow=" + changeWindow
                                        + " alt=" + cfg?.nodeName, null
                            )
                            SpeedEvents.nodeInvalidEvent.update(null)
                        }
                    }
                }
            }
        }
    }
}
