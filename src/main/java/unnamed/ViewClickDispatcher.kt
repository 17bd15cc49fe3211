/*
 * One OnClickListener class serves many screens: each constructor overload stores a fixed action
 * id together with its target, and onClick switches on that id, casts the target back to the
 * matching type and runs that screen's action. The id chosen by a constructor and the cast in its
 * branch must stay paired; changing only one of them makes the cast throw ClassCastException on
 * click. Nearly every branch first asks this listener's own ClickThrottle, so rapid repeat taps on
 * one listener are dropped while separate listeners do not limit each other.
 */
package unnamed

import android.content.Context
import android.os.Message
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.at.arknet.export.marketing.AdBannerView
import com.at.arknet.main.ui.main.MainHomeActivity
import com.at.arknet.mine.ui.iconmask.IconMaskActivity
import com.at.arknet.mine.ui.log.ProxyConfigViewerActivity
import com.at.arknet.mine.ui.settings.ChangePasswordActivity
import com.at.arknet.mine.ui.settings.FriendInviteCodeActivity
import com.at.arknet.mine.ui.ticket.TicketCreateActivity
import com.at.arknet.nav.NavActivity
import com.at.arknet.nav.ui.NavBrowseActivity
import com.at.arknet.speed.ui.NodeSelectActivity
import com.at.arknetdefault.R
import com.melancholy.webview.ui.webview.WebViewActivity
import java.util.Locale
import java.util.Objects

/**
 * Throttled click listener that dispatches to its target according to the action id
 * chosen by the constructor overload.
 */
class ViewClickDispatcher private constructor(
    val actionId: Int,
    val target: Any?
) : View.OnClickListener {

    /**
     * Per-instance state, queried with isAllowed() once per click before an action runs; the
     * timing rule lives in ClickThrottle.
     */
    val clickThrottle = ClickThrottle()

    /**
     * Overloads resolve on the argument's static type, so a MainHomeActivity passed as a plain
     * Context gets id 5 and starts the thread action, not id 14.
     */
    constructor(l: ClickDelegate) : this(12, l)
    constructor(l: ActionPanel) : this(0, l)
    constructor(l: PanelFragment) : this(4, l)
    constructor(l: SheetFragment) : this(8, l)
    constructor(l: PromptDialogFragment) : this(9, l)
    constructor(l: PopupFragment) : this(13, l)
    constructor(l: ActionRowItem) : this(17, l)
    constructor(l: ActionCardItem) : this(18, l)
    constructor(l: ActionChipItem) : this(19, l)
    constructor(l: ItemClickBinding) : this(27, l)
    constructor(l: MenuAnchorFragment) : this(24, l)
    constructor(l: DismissCallback) : this(26, l)
    constructor(l: Context) : this(5, l)
    constructor(l: AdBannerView) : this(1, l)
    constructor(l: MainHomeActivity) : this(14, l)
    constructor(l: IconMaskActivity) : this(11, l)
    constructor(l: ProxyConfigViewerActivity) : this(23, l)
    constructor(l: ChangePasswordActivity) : this(7, l)
    constructor(l: FriendInviteCodeActivity) : this(10, l)
    constructor(l: TicketCreateActivity) : this(25, l)
    constructor(l: NavActivity) : this(15, l)
    constructor(l: NavBrowseActivity) : this(16, l)
    constructor(l: NodeSelectActivity) : this(20, l)
    constructor(l: WebViewActivity) : this(29, l)
    constructor(l: SimpleDialog) : this(2, l)
    constructor(l: DialogButtonController) : this(3, l)
    constructor(l: EntryViewHolder) : this(21, l)
    constructor(l: ClickForwarder) : this(6, l)
    constructor(l: OptionsSheetFragment) : this(22, l)
    constructor(l: Toolbar) : this(28, l)

    /**
     * Every id from 0 to 29 has a branch, and since the primary constructor is private, only these
     * overloads can set the id.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                if (clickThrottle.isAllowed()) (target as ActionPanel).performAction()
            }
            4 -> {
                if (clickThrottle.isAllowed()) (target as PanelFragment).close()
            }
            8 -> {
                if (clickThrottle.isAllowed()) (target as SheetFragment).close()
            }
            9 -> {
                // The cast here, as in branches 3, 22 and 29, runs before the throttle check, so a
                // mismatched target throws even on a throttled tap.
                val fragment = target as PromptDialogFragment
                if (clickThrottle.isAllowed()) {
                    // Order matters here: handledDismiss is set first, then the follow-up dialog
                    // is shown using the manager fetched from this fragment, and only then is this
                    // fragment dismissed.
                    fragment.handledDismiss = true
                    val manager = fragment.requireManager()
                    FollowUpDialogFragment().show(manager, FollowUpDialogFragment::class.java.name)
                    fragment.dismiss()
                }
            }
            13 -> {
                if (clickThrottle.isAllowed()) (target as PopupFragment).close()
            }
            17 -> {
                if (clickThrottle.isAllowed()) (target as ActionRowItem).onClick.invoke()
            }
            18 -> {
                if (clickThrottle.isAllowed()) (target as ActionCardItem).onClick.invoke()
            }
            19 -> {
                if (clickThrottle.isAllowed()) (target as ActionChipItem).onClick.invoke()
            }
            27 -> {
                // The binding's callback is cast to ItemCallback at click time, not when the
                // listener is built.
                if (clickThrottle.isAllowed()) ((target as ItemClickBinding).callback as ItemCallback).invoke()
            }
            24 -> {
                if (clickThrottle.isAllowed()) {
                    val instance = target as MenuAnchorFragment
                    val builder = PopupMenuBuilder(v.context, v)
                    // Each pair is a MenuOption and a number; the option's id becomes the item id,
                    // and the number is narrowed with toInt() so any boxed numeric type works.
                    for (entry in MenuAnchorFragment.menuOptions as List<Pair<*, *>>) {
                        val option = entry.first as MenuOption
                        val intValue = (entry.second as Number).toInt()
                        (builder.menu as PopupMenuModel).add(0, option.id, 0, intValue)
                    }
                    builder.onMenuItemClickListener = MenuItemClickHandler(7, instance)
                    val popupHelper = builder.popupHelper as MenuPopupController
                    // A second tap while the popup is already showing does nothing; with no anchor
                    // view the click reports an illegal state through Errors instead of showing.
                    if (!popupHelper.isShowing()) {
                        if (popupHelper.anchorView != null) {
                            popupHelper.showPopup(0, 0, false, false)
                        } else {
                            CoroutineErrors.fail("MenuPopupHelper cannot be used without an anchor")
                        }
                    }
                }
            }
            26 -> {
                // The target may be null for this id; the tap is then consumed by the throttle and
                // nothing runs.
                if (clickThrottle.isAllowed()) (target as DismissCallback?)?.invoke()
            }
            23 -> {
                if (clickThrottle.isAllowed()) (target as ProxyConfigViewerActivity).finish()
            }
            5 -> {
                // Each allowed tap starts a new thread running ContextRunnable with this context,
                // so the work runs off the main thread and is not tied to any lifecycle.
                if (clickThrottle.isAllowed()) (target as Context).let { ctx -> Thread(ContextRunnable(ctx, 0)).start() }
            }
            14 -> {
                if (clickThrottle.isAllowed()) {
                    MineServiceRouter.getMineService().openLogViewer(target as MainHomeActivity)
                }
            }
            11 -> {
                if (clickThrottle.isAllowed()) {
                    (target as IconMaskActivity).applyIconMask(IconMaskType.LOGO)
                }
            }
            15 -> {
                if (clickThrottle.isAllowed()) (target as NavActivity).finish()
            }
            16 -> {
                if (clickThrottle.isAllowed()) NavBrowseActivity.reloadPage(target as NavBrowseActivity)
            }
            22 -> {
                val fragment = target as OptionsSheetFragment
                if (clickThrottle.isAllowed()) fragment.closeSheet()
            }
            28 -> {
                if (clickThrottle.isAllowed()) {
                    val toolbar = target as Toolbar
                    toolbar.collapseActionView()
                }
            }
            21 -> {
                if (clickThrottle.isAllowed()) {
                    val it = (target as EntryViewHolder).listener
                    // Even after the throttle passes, the host is not called when the holder has
                    // no listener or AppUtils.isThrottled() reports a recent tap.
                    if (it != null && !AppUtils.isThrottled()) {
                        it.host.onEntryClicked()
                    }
                }
            }
            6 -> {
                // performClick runs the other view's own listener; if that listener is also a
                // ViewClickDispatcher, its separate throttle applies as well.
                if (clickThrottle.isAllowed()) (target as ClickForwarder).targetView.performClick()
            }
            7 -> {
                if (clickThrottle.isAllowed()) {
                    val activity = target as ChangePasswordActivity
                    // All three fields are reset to valid and their error labels hidden first, so
                    // errors from a previous attempt never linger.
                    val b = activity.binding as ChangePasswordBinding
                    b.oldPasswordInput.setInputValid(true)
                    b.newPasswordInput.setInputValid(true)
                    b.confirmPasswordInput.setInputValid(true)
                    b.oldPasswordError.visibility = View.GONE
                    b.newPasswordError.visibility = View.GONE
                    b.confirmPasswordError.visibility = View.GONE
                    // Missing text is treated as empty, which the blank checks below then reject.
                    val oldPassword = b.oldPasswordInput.text?.toString() ?: ""
                    val newPassword = b.newPasswordInput.text?.toString() ?: ""
                    val confirmPassword = b.confirmPasswordInput.text?.toString() ?: ""
                    // Checks do not stop at the first failure: every field's error is shown in one
                    // pass, and isValid only records whether any check failed.
                    var isValid = true

                    if (oldPassword.isBlank()) {
                        isValid = false
                        val errorMsg = activity.getString(R.string.mine_change_password_old_hint)
                        ChangePasswordActivity.showInputError(b.oldPasswordInput, b.oldPasswordError, errorMsg)
                    }

                    if (newPassword.isBlank()) {
                        isValid = false
                        val errorMsg = activity.getString(R.string.mine_change_password_new_hint_single)
                        ChangePasswordActivity.showInputError(b.newPasswordInput, b.newPasswordError, errorMsg)
                    } else {
                        // 8 to 16 characters with at least two of: uppercase, lowercase, digit.
                        var categories = 0
                        // Examples: abcdefg1 has length 8 with lowercase and digit, two
                        // categories, and passes; abcdefgh has one category and fails; Abc12 has
                        // three categories but length 5 and fails. Symbols neither count nor
                        // block, and the Character checks also accept non-ASCII letters.
                        if (newPassword.any { Character.isUpperCase(it) }) categories++
                        if (newPassword.any { Character.isLowerCase(it) }) categories++
                        if (newPassword.any { Character.isDigit(it) }) categories++
                        if (newPassword.length < 8 || newPassword.length > 16 || categories < 2) {
                            isValid = false
                            val errorMsg = activity.getString(R.string.mine_change_password_invalid)
                            ChangePasswordActivity.showInputError(b.newPasswordInput, b.newPasswordError, errorMsg)
                        }
                    }

                    if (confirmPassword.isBlank()) {
                        isValid = false
                        val errorMsg = activity.getString(R.string.mine_change_password_confirm_hint_single)
                        ChangePasswordActivity.showInputError(b.confirmPasswordInput, b.confirmPasswordError, errorMsg)
                    } else if (!newPassword.isBlank() && newPassword != confirmPassword) {
                        isValid = false
                        val errorMsg = activity.getString(R.string.mine_change_password_mismatch)
                        ChangePasswordActivity.showInputError(b.newPasswordInput, b.newPasswordError, errorMsg)
                        ChangePasswordActivity.showInputError(b.confirmPasswordInput, b.confirmPasswordError, errorMsg)
                    }

                    // Only the old and new passwords go to AccountTaskLambda; the confirm value is
                    // used just for the match check.
                    if (isValid) {
                        Coroutines.launchCoroutine(AppUtils.lifecycleScope(activity), null, AccountTaskLambda(oldPassword, newPassword, activity, null, 2), 3)
                    }
                }
            }
            10 -> {
                if (clickThrottle.isAllowed()) {
                    val activity = target as FriendInviteCodeActivity
                    val inviteBinding = activity.binding as FriendInviteCodeBinding
                    // Trimmed and uppercased with Locale.ROOT so the code does not change with the
                    // device locale, for example the Turkish dotted i; validation sees this
                    // normalized form.
                    val inviteCode = (inviteBinding.inviteCodeInput.text?.toString()?.trim() ?: "")
                        .uppercase(Locale.ROOT)
                    if (!FriendInviteCodeActivity.isValidInviteCode(inviteCode)) {
                        AppUtils.showToast(activity.getString(R.string.mine_invite_code_invalid))
                    } else {
                        // Any earlier loading dialog is dismissed before the new one is shown and
                        // stored, so the activity tracks at most one.
                        activity.dismissLoadingDialog()
                        val title = Objects.requireNonNull(activity.getString(R.string.mine_common_loading))
                        val loadingDialog = LoadingDialog(activity, title)
                        loadingDialog.show()
                        activity.loadingDialog = loadingDialog
                        Coroutines.launchCoroutine(AppUtils.lifecycleScope(activity), null, InviteCodeSubmitLambda(inviteCode, activity, null), 3)
                    }
                }
            }
            25 -> {
                if (clickThrottle.isAllowed()) {
                    val activity = target as TicketCreateActivity
                    // Taps while a submit is in progress or with no ticket type selected are
                    // ignored without a message; only an empty description gets a toast.
                    if (!activity.isSubmitting) {
                        val item = activity.selectedType
                        if (item != null) {
                            val ticketBinding = activity.binding as TicketCreateBinding
                            val description = ticketBinding.descriptionInput.text?.toString()?.trim() ?: ""
                            if (description.isEmpty()) {
                                AppUtils.showToast(activity.getString(R.string.mine_ticket_description_empty))
                            } else {
                                // The previous submit dialog is dismissed before its replacement
                                // is stored, so only one stays referenced.
                                val existing = activity.dialog
                                if (existing != null) {
                                    existing.dismiss()
                                }
                                activity.dialog = DialogUtils.showSubmitDialog(activity, AppUtils.lifecycleScope(activity), TicketSubmitAction(activity, item, description))
                            }
                        }
                    }
                }
            }
            3 -> {
                val dialog = target as DialogButtonController
                if (clickThrottle.isAllowed()) {
                    // The clicked view is matched by identity against the three buttons;
                    // Message.obtain makes a copy so the stored message stays reusable for later
                    // taps, since a sent Message is recycled after dispatch.
                    val positive = dialog.positiveMessage
                    val negative = dialog.negativeMessage
                    val msg: Message? = when {
                        v === dialog.positiveButton && positive != null -> Message.obtain(positive)
                        v === dialog.negativeButton && negative != null -> Message.obtain(negative)
                        v === dialog.neutralButton -> if (dialog.neutralMessage != null) Message.obtain(dialog.neutralMessage) else null
                        else -> null
                    }
                    msg?.sendToTarget()
                    // Sent on every allowed tap, even when no button message matched, and always
                    // after any button message.
                    dialog.handler.obtainMessage(1, dialog.dialogInterface).sendToTarget()
                }
            }
            20 -> {
                if (clickThrottle.isAllowed()) {
                    val activity = target as NodeSelectActivity
                    // Skipped for a finishing or destroyed activity so its views and adapters are
                    // not touched during teardown.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // Both lists and the page show loading before the free and pro tiers are
                        // requested, each with its own loadNodes call.
                        activity.freeAdapter.setLoading(true)
                        activity.proAdapter.setLoading(true)
                        val nodeSelectBinding = activity.binding as NodeSelectBinding
                        nodeSelectBinding.stateLayout.setViewState(com.at.common.status.PageStatus.LOADING)
                        activity.loadNodes(NodeTier.FREE)
                        activity.loadNodes(NodeTier.PRO)
                    }
                }
            }
            1 -> {
                if (clickThrottle.isAllowed()) {
                    val b = target as AdBannerView
                    val ad = b.adItem
                    // No ad means no action; an ad whose material is not ready is only logged,
                    // with no report and no navigation.
                    if (ad != null) {
                        if (!b.materialReady) {
                            Logger.logWithValue("[DisplayAd] click \u541e\uff1a\u7d20\u6750\u672a\u5c31\u7eea ad=", ad.adId, null)
                        } else {
                            // A pending impression is reported first, so on this path an ad is
                            // never reported as clicked before its impression.
                            if (b.impressionPending) {
                                b.reportImpression("click\u8865\u62a5")
                            }
                            try {
                                // A failing report is swallowed so navigation below still happens.
                                MarketingServiceLocator.get().reportAdEvent(ad.adId, "click", ad)
                            } catch (_: Throwable) { }

                            if (!ad.jumpUrl.isNullOrBlank()) {
                                try {
                                    val context = b.context
                                    // The external browser is tried first; only when it returns
                                    // false is the in-app WebViewActivity route built, with the
                                    // URL under key_data.
                                    val opened = ExternalBrowser.openInExternalBrowser(context, ad.jumpUrl)
                                    if (!opened) {
                                        // An uninitialized Router throws here, but the surrounding
                                        // catch swallows the exception, so the click then opens
                                        // nothing.
                                        if (!Router.initialized) {
                                            throw RouterException("Router::Init::Invoke init(context) first!")
                                        }
                                        // Double-checked creation under the Router class lock
                                        // makes the first caller build the shared instance once.
                                        if (Router.instance == null) {
                                            synchronized(Router::class.java) {
                                                if (Router.instance == null) {
                                                    Router.instance = Router(0)
                                                }
                                            }
                                        }
                                        val request = Router.build("/webview/WebViewActivity")
                                        request.withString("key_data", ad.jumpUrl)
                                        request.bypassInterceptors = true
                                        RouteRequest.navigate(request, b.context, 2)
                                    }
                                } catch (_: Throwable) { }
                            }
                        }
                    }
                }
            }
            29 -> {
                val activity = target as WebViewActivity
                if (clickThrottle.isAllowed()) {
                    // The error view is reset before reload so the old error does not stay over
                    // the page while it loads.
                    activity.resetErrorView()
                    activity.mWebView.reload()
                }
            }
            2 -> {
                if (clickThrottle.isAllowed()) (target as SimpleDialog).dismiss()
            }
            12 -> {
                // Unlike most branches, this one passes the clicked view on to the delegate.
                if (clickThrottle.isAllowed()) (target as ClickDelegate).onViewClick(v)
            }
        }
    }
}
