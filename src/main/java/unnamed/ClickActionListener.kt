/*
 * Serves as one View.OnClickListener for many unrelated buttons. Each secondary constructor fixes
 * an integer actionType and stores its arguments in primary and secondary. onClick switches on
 * that code and casts both objects back to the types that constructor took. Several constructors
 * reorder or drop arguments, so the casts in a branch must follow the constructor's this(...)
 * call, not its parameter order. Adding an action needs an unused code, a constructor that passes
 * it, and a matching branch. Every click must first pass clickGuard.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.at.arknet.export.marketing.entity.AdItem
import com.at.arknet.main.ui.splash.SplashActivity
import com.at.arknet.member.promo.PromoAwardActivity
import com.at.arknet.member.subscription.MemberOrderRecordsActivity
import com.at.arknet.mine.entity.auth.DeviceInfo
import com.at.arknet.mine.ui.login.LoginActivity
import com.at.arknet.mine.ui.ticket.TicketDetailActivity
import com.at.arknet.nav.ui.NavBrowseActivity
import com.at.arknetdefault.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 点击事件统一分发：按 [actionType] 执行对应操作，每次点击先经 [ClickThrottle.isAllowed] 防抖。
 */
class ClickActionListener private constructor(
    val actionType: Int,
    val primary: Any,
    val secondary: Any
) : View.OnClickListener {

    /**
     * Owned by this listener instance, so every view this same instance is attached to shares one
     * throttle, while separately constructed listeners throttle independently.
     */
    val clickGuard = ClickThrottle()

    constructor(fragment: VideoFragment, iconTarget: DrawableTargets) : this(0, fragment, iconTarget)
    constructor(fragment: VideoFragmentB, iconTarget: MuteIconTarget) : this(1, fragment, iconTarget)
    constructor(fragment: VideoFragmentC, iconTarget: VolumeTarget) : this(2, fragment, iconTarget)
    constructor(context: Context, owner: LogViewerOwner) : this(3, context, owner)
    /**
     * The Int argument is not stored. The item becomes primary and the holder secondary, which is
     * the reverse of the parameter order.
     */
    constructor(position: Int, holder: ItemHolder, item: SelectableItem) : this(4, item, holder)
    constructor(action: ActionCallback, deviceInfo: DeviceInfo) : this(5, action, deviceInfo)
    constructor(view: View, action: ActionCallback) : this(6, view, action)
    constructor(key: String, action: ActionCallback) : this(7, key, action)
    constructor(adapter: ItemListAdapter, item: ListItem) : this(8, adapter, item)
    constructor(host: EntryClickHost, entry: EntryItem) : this(9, host, entry)
    constructor(flag: BooleanFlag, activity: LoginActivity) : this(10, flag, activity)
    constructor(holder: OptionHolder, adapter: OptionListAdapter) : this(11, holder, adapter)
    constructor(binding: OrderRecord, activity: MemberOrderRecordsActivity) : this(12, binding, activity)
    constructor(holder: ChoiceHolder, adapter: ChoiceAdapter) : this(13, holder, adapter)
    constructor(adapter: OptionListAdapter, item: OptionRow) : this(14, adapter, item)
    constructor(activity: NavBrowseActivity, binding: NavBrowseBinding) : this(15, activity, binding)
    constructor(holder: ListenerHolder, item: ResultItem) : this(16, holder, item)
    constructor(controller: RefreshController, adapter: ResultAdapter) : this(17, controller, adapter)
    constructor(adapter: ResultAdapter, holder: CategoryHolder) : this(18, adapter, holder)
    constructor(adapter: CardAdapter, card: CardItem) : this(19, adapter, card)
    /**
     * The Int argument is dropped. The folder is stored as primary and the holder as secondary,
     * the reverse of the parameter order.
     */
    constructor(holder: ListenerHolder, position: Int, folder: MediaFolder) : this(20, folder, holder)
    /**
     * The activity argument is not kept; only the dialog and the binding reach onClick.
     */
    constructor(activity: PromoAwardActivity, dialog: Dialog, binding: PromoAwardBinding) : this(21, dialog, binding)
    constructor(activity: PromoAwardActivity, binding: PromoAwardBinding) : this(22, activity, binding)
    constructor(binding: ContentListBinding, fragment: ContentListFragment) : this(23, binding, fragment)
    constructor(holder: TabHolder, adapter: TabAdapter) : this(24, holder, adapter)
    constructor(activity: SplashActivity, binding: SplashBinding) : this(25, activity, binding)
    constructor(activity: SplashActivity, ad: AdItem) : this(26, activity, ad)
    constructor(accessNetSlot: SlotAdapter, item: SlotItem) : this(27, accessNetSlot, item)
    constructor(dialog: ConfirmDialog, activity: TicketDetailActivity) : this(28, dialog, activity)

    override fun onClick(v: View) {
        // A rejected click returns before any branch runs, so no flag is toggled and no callback
        // fires.
        if (!clickGuard.isAllowed()) return
        when (actionType) {
            0 -> {
                val fragment = primary as VideoFragment
                val iconTarget = secondary as DrawableTargets
                // The flag is flipped first, and the icon and volume are both derived from the new
                // value. For example, muted false becomes true, which shows volume_off and sets
                // volume 0f. With no player, only the icon changes.
                fragment.muted = !fragment.muted
                iconTarget.imageView.setImageResource(if (fragment.muted) R.drawable.marketing_ic_volume_off else R.drawable.marketing_ic_volume_on)
                fragment.player?.setVolume(if (fragment.muted) 0f else 1f)
            }
            1 -> {
                val fragment = primary as VideoFragmentB
                val iconTarget = secondary as MuteIconTarget
                // Same mute toggle as code 0, applied to the second fragment type.
                fragment.muted = !fragment.muted
                iconTarget.imageView.setImageResource(if (fragment.muted) R.drawable.marketing_ic_volume_off else R.drawable.marketing_ic_volume_on)
                fragment.player?.setVolume(if (fragment.muted) 0f else 1f)
            }
            2 -> {
                val fragment = primary as VideoFragmentC
                val iconTarget = secondary as VolumeTarget
                // Same mute toggle as code 0, applied to the third fragment type.
                fragment.muted = !fragment.muted
                iconTarget.imageView.setImageResource(if (fragment.muted) R.drawable.marketing_ic_volume_off else R.drawable.marketing_ic_volume_on)
                fragment.player?.setVolume(if (fragment.muted) 0f else 1f)
            }
            3 -> {
                val context = primary as Context
                val owner = secondary as LogViewerOwner
                // LogFiles lists nothing when the directory is missing or unreadable, which leads
                // to the no-log-files message instead of a crash.
                val dir = File(context.filesDir, "app_logs")
                @Suppress("UNCHECKED_CAST")
                val files = (LogFiles.listFilesRecursively(LogFileConfig(AppLogFilters.logFiles), dir) as List<File>).sortedWith(FileComparator(1))
                val sb = StringBuilder()
                sb.append("路径: ").append(dir.absolutePath).append('\n')
                sb.append("开关: ").append(if (FileLogger.enabled) "开" else "关").append('\n')
                sb.append("保留: ").append(FileLogger.retentionDays).append(" 天\n")
                // The byte limit is divided by 1024 twice to print megabytes. For example,
                // 10485760 is shown as 10.
                sb.append("单档上限: ").append(FileLogger.maxFileBytes / 1024 / 1024).append(" MB\n")
                sb.append("文件数: ").append(files.size).append('\n')
                sb.append("分类: app_default_ 应用 / api_ 接口 / app_crash_ 崩溃 / arknet-box.log 内核").append('\n')
                // Only the first ten names in sorted order are listed, while the count line above
                // reports every matching file.
                files.take(10).forEach { f -> sb.append(" - ").append(f.name).append(" (").append(f.length()).append("B)").append('\n') }
                val header = sb.toString()
                val tail = if (files.isEmpty()) {
                    "(无日志文件) 开关开且触发过 LogUtils 调用后才会生成。"
                } else {
                    // Takes the last file in FileComparator(1) order and reads it fully before
                    // keeping its final 300 lines. A read failure becomes the message text rather
                    // than an exception.
                    runCatching { files.last().readLines().takeLast(300).joinToString("\n") }
                        .getOrElse { error -> "读取失败: ${error.message}" }
                }
                // Converts dp to pixels. At density 2.0 this gives 32 px side padding and 24 px
                // vertical padding.
                val pad = (16f * context.resources.displayMetrics.density).toInt()
                val padSmall = (12f * context.resources.displayMetrics.density).toInt()
                val tv = TextView(context).apply {
                    text = header + "\n── 最新文件尾部 ──\n" + tail
                    setPadding(pad, padSmall, pad, padSmall)
                    textSize = 11f
                    movementMethod = ScrollingMovementMethod.getInstance()
                    // Long log lines stay unwrapped, and ScrollingMovementMethod lets the TextView
                    // scroll its own content inside the dialog.
                    setHorizontallyScrolling(true)
                }
                val builder = androidx.appcompat.app.AlertDialog.Builder(context)
                builder.setTitle(R.string.mine_app_log_view_title)
                val viewBuilder = builder.setView(tv)
                viewBuilder.setCancelable(true)
                viewBuilder.setNegativeButton(R.string.mine_app_log_back, null)
                // The close button receives the owner through AppLogCloseListener, so closing is
                // handled outside this branch.
                viewBuilder.setPositiveButton(R.string.mine_app_log_close, AppLogCloseListener(owner))
                    .create()
                    .show()
            }
            4 -> {
                val item = primary as SelectableItem
                val holder = secondary as ItemHolder
                // A holder without state ignores the click entirely.
                val state = holder.state ?: return
                val controller = state.controller
                val itemView = holder.itemView
                // The result code drives the rest. A result of 0 plays the modal-in animation on
                // the row and, when holder.config.enabled, a 250 ms pulse of the image from 1 to
                // 1.05 and back. A result of -1 skips the rebind. Any other value only rebinds the
                // row.
                val result = controller.confirmSelect(item, itemView.isSelected)
                if (result == 0) {
                    val anim = AnimationUtils.loadAnimation(controller.hostContext(), R.anim.ps_anim_modal_in)
                    anim.duration
                    itemView.startAnimation(anim)
                }
                if (result != -1) {
                    if (result == 0) {
                        if (holder.config.enabled) {
                            val image = holder.image
                            val set = AnimatorSet()
                            set.playTogether(
                                ObjectAnimator.ofFloat(image, "scaleX", 1f, 1.05f, 1f),
                                ObjectAnimator.ofFloat(image, "scaleY", 1f, 1.05f, 1f)
                            )
                            set.duration = 250L
                            set.interpolator = LinearInterpolator()
                            set.start()
                        }
                    } else if (result == 1) {
                        holder.config.enabled
                    }
                    // The row index is looked up from the item itself through holder.itemAt rather
                    // than from a cached position.
                    holder.notifyAt(holder.itemAt(item))
                }
            }
            5 -> {
                val action = primary as ActionCallback
                val deviceInfo = secondary as DeviceInfo
                // Hands the stored device info to the stored callback without further checks.
                action.invoke(deviceInfo)
            }
            6 -> {
                val v = primary as View
                // This keyed guard is in addition to clickGuard. The key includes the view's
                // identity hash, so each view is throttled separately. A logged-out user is sent
                // to the login route, and the callback is not invoked.
                if (KeyedClickGuard.allow("checkLoginIn:${System.identityHashCode(v)}")) {
                    if (!MineServiceRouter.getMineService().isLoggedIn()) {
                        Router.build("/mine/auth/login").navigate(v.context)
                    } else {
                        (secondary as ActionCallback).invoke(v)
                    }
                }
            }
            7 -> {
                // The key is supplied by the caller, so listeners built with the same string share
                // one throttle window.
                if (KeyedClickGuard.allow(primary as String)) (secondary as ActionCallback).invoke(v)
            }
            8 -> {
                val adapter = primary as ItemListAdapter
                val item = secondary as ListItem
                adapter.onItemClick.invoke(item)
            }
            9 -> {
                val host = primary as EntryClickHost
                val entry = secondary as EntryItem
                host.onItemClick.invoke(entry)
            }
            10 -> {
                val flag = primary as BooleanFlag
                // Flips the flag and mirrors the new value onto the toggle's selected state. For
                // example, false becomes true and the toggle shows as selected.
                val selected = !flag.value
                flag.value = selected
                ((secondary as LoginActivity).binding as LoginBinding).toggleView.isSelected = selected
            }
            11 -> {
                val adapter = secondary as OptionListAdapter
                val binding = primary as OptionHolder
                // NO_POSITION means the row is no longer bound to an adapter position, so the
                // click is dropped.
                val position = binding.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val item = adapter.itemAt(position) as OptionEntry
                // Clicking the entry that is already current does nothing and triggers no rebind.
                if (item.key == OptionSelection.current.key) return
                @Suppress("UNCHECKED_CAST")
                val oldIndex = (adapter.differ.items as List<OptionEntry>).indexOfFirst { it.key == OptionSelection.current.key }
                // The shared selection is updated before notifying, so rebinding both rows reads
                // the new current entry.
                OptionSelection.current = item
                if (oldIndex >= 0) adapter.notifyItemChanged(oldIndex)
                adapter.notifyItemChanged(position)
            }
            12 -> {
                val record = primary as OrderRecord
                val activity = secondary as MemberOrderRecordsActivity
                // Router.instance is created lazily with a double-checked lock on the Router
                // class. If the router was never initialized, only an error is logged and no
                // navigation happens.
                if (Router.initialized) {
                    if (Router.instance == null) {
                        synchronized(Router::class.java) {
                            if (Router.instance == null) {
                                Router.instance = Router(0)
                            }
                        }
                    }
                    val request = Router.build("/member/order/detail")
                    request.withString("order_id", record.orderNo)
                    RouteRequest.navigate(request, activity, 2)
                } else {
                    RouterLog.error("Router::Init::Invoke init(context) first!")
                }
            }
            13 -> {
                val adapter = secondary as ChoiceAdapter
                val items = adapter.items
                val binding = primary as ChoiceHolder
                val position = binding.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                // Selection changes only when the click is on a different row inside items. The
                // callback below still fires for every valid click, including a repeat click on
                // the selected row.
                val oldIndex = adapter.selectedIndex
                if (position != oldIndex && position in items.indices) {
                    adapter.selectedIndex = position
                    adapter.notifyItemChanged(oldIndex)
                    adapter.notifyItemChanged(position)
                }
                (adapter.onChoiceSelected as (Any?) -> Unit).invoke(items[position])
            }
            14 -> {
                val adapter = primary as OptionListAdapter
                val item = secondary as OptionRow
                val listener = adapter.onOptionClick as (Any?) -> Unit
                // The callback receives the row's payload, not the row object.
                listener.invoke(item.payload)
            }
            15 -> {
                val activity = primary as NavBrowseActivity
                val stateSlot = secondary as NavBrowseBinding
                val state = activity.viewModel.uiState.source.value as NavBrowseUiState
                // Clicks are ignored while loading. An error page retries inside viewModelScope,
                // which ties the work to the ViewModel's lifetime. Otherwise the activity is
                // marked as manually refreshing before the layout call and reload.
                if (state.pageStatus == com.at.common.status.PageStatus.LOADING) return
                val error = state.pageStatus
                if (error == com.at.common.status.PageStatus.ERROR) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch { viewModel.retryAfterError() }
                } else {
                    activity.manualRefresh = true
                    (stateSlot.refreshLayout as SmartRefreshLayout).autoRefresh()
                    activity.viewModel.reload()
                }
            }
            16 -> {
                val binding = primary as ListenerHolder
                val item = secondary as ResultItem
                val listener = binding.listener as (ResultItem) -> Unit
                // Forwards the clicked result item to the holder's listener.
                listener.invoke(item)
            }
            17 -> {
                val item = primary as RefreshController
                // While a refresh is running, further clicks are ignored.
                if (item.refreshing) return
                // The count is incremented before asking the adapter, so refused attempts are also
                // counted. For example, a count of 2 becomes 3, and 3 is passed in
                // RefreshCallback.
                val position = ++item.clickCount
                val callback = BooleanFlag()
                val allowed = (secondary as ResultAdapter).onRefreshRequest.invoke(RefreshCallback(position, callback, item, 1)) as Boolean
                // The adapter can refuse by returning false or by setting the shared flag to true.
                // In either case the button and spinner are left untouched.
                if (!allowed || callback.value) return
                item.refreshing = true
                item.refreshStartedAt = System.currentTimeMillis()
                val binding = item.binding
                (binding.refreshButton as FrameLayout).isEnabled = false
                val button: View = binding.refreshButton as FrameLayout
                button.alpha = 0.55f
                // Any earlier spinner is cancelled before a new one is stored, so two animators
                // never rotate the button together.
                item.spinAnimator?.cancel()
                // The rotation starts from the current angle so the button does not jump. It
                // repeats every 550 ms with no end. This branch never clears refreshing,
                // re-enables the button or stops the animator.
                val animator = ObjectAnimator.ofFloat(button, View.ROTATION, button.rotation, button.rotation + 360f).apply {
                    duration = 550L
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                }
                item.spinAnimator = animator
            }
            18 -> {
                val adapter = primary as ResultAdapter
                val holder = secondary as CategoryHolder
                val position = holder.bindingAdapterPosition
                // The safe cast means rows that are not CategoryItem are ignored. Only the
                // category id reaches the callback.
                val category = adapter.itemAt(position) as? CategoryItem
                category?.let { adapter.onCategoryClick.invoke(it.category.id) }
            }
            19 -> {
                val adapter = primary as CardAdapter
                val card = secondary as CardItem
                adapter.onItemClick.invoke(card)
            }
            20 -> {
                // Without a folder listener, nothing happens, not even closing the popup.
                val listener = (secondary as ListenerHolder).listener as FolderSelectListener?
                if (listener != null) {
                    val folder = primary as MediaFolder
                    val fragment = listener.fragment
                    // The header shows only when the config allows it and the chosen folder's
                    // bucket id is -1.
                    val headerVisible = fragment.config.showHeaderItem && folder.bucketId == -1L
                    fragment.headerVisible = headerVisible
                    fragment.mediaAdapter.headerVisible = headerVisible
                    fragment.titleBar.setTitle(folder.folderName())
                    val config = fragment.config
                    val current = config.currentFolder
                    val currentId = current.bucketId
                    val paging = config.pagingEnabled
                    val newId = folder.bucketId
                    if (paging) {
                        // When paging, switching folders first saves the outgoing folder's data,
                        // page and load-more state, so returning to it can be served from memory.
                        if (newId != currentId) {
                            // 切换前记下当前目录的数据与分页状态
                            current.cachedData = fragment.mediaAdapter.data
                            current.page = fragment.page
                            current.hasMore = fragment.recyclerView.loadMoreEnabled
                            // Cached media is reused only when the folder has items and no further
                            // pages. For example, 40 items with hasMore false are shown at once,
                            // but with hasMore true page 1 is requested again through
                            // FolderPageCallback.
                            if (folder.mediaList().size > 0 && !folder.hasMore) {
                                fragment.showMedia(folder.mediaList())
                                fragment.page = folder.page
                                fragment.recyclerView.setEnabledLoadMore(folder.hasMore)
                                fragment.recyclerView.smoothScrollToPosition(0)
                            } else {
                                fragment.page = 1
                                fragment.mediaLoader.loadPage(folder.bucketId, fragment.page, fragment.config.pageSize, FolderPageCallback(0, listener))
                            }
                        }
                    } else if (newId != currentId) {
                        // Without paging, a different folder shows its full media list directly.
                        // Choosing the same folder reloads nothing in either mode.
                        fragment.showMedia(folder.mediaList())
                        fragment.recyclerView.smoothScrollToPosition(0)
                    }
                    // The current folder is replaced only after its state was saved above, so that
                    // state belongs to the old folder.
                    fragment.config.currentFolder = folder
                    fragment.folderPopup.dismiss()
                }
            }
            21 -> {
                val dialog = primary as Dialog
                val container = secondary as PromoAwardBinding
                // Delegates to the activity's static handler with the clicked dialog, the content
                // layout and a null third argument.
                PromoAwardActivity.onAwardDialogAction(dialog, container.contentLayout as LinearLayout, null)
            }
            22 -> {
                val container = primary as PromoAwardActivity
                val poster: View = (secondary as PromoAwardBinding).posterContainer as FrameLayout
                // Snapshots the poster into a bitmap. Any exception, for example from a zero-sized
                // bitmap, yields null and the save-failed toast.
                val bitmap = runCatching {
                    // 未完成布局时按屏宽减去边距手动测量
                    if (poster.width <= 0 || poster.height <= 0) {
                        // If the poster has not been laid out, it is measured at screen width
                        // minus 40 dp with unconstrained height. For example, a 1080 px screen at
                        // density 3 gives 960 px.
                        poster.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                container.resources.displayMetrics.widthPixels - container.dpToPx(40),
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        poster.layout(0, 0, poster.measuredWidth, poster.measuredHeight)
                    }
                    val created = Bitmap.createBitmap(poster.width, poster.height, Bitmap.Config.ARGB_8888)
                    poster.draw(Canvas(created))
                    created
                }.getOrNull()
                if (bitmap == null) {
                    AppUtils.showToast(container.getString(R.string.promo_award_save_failed))
                } else {
                    // Saving runs on the IO dispatcher in the activity's lifecycle scope, keeping
                    // gallery writes off the main thread.
                    AppUtils.lifecycleScope(container).launch(Dispatchers.IO) {
                        container.saveBitmapToGallery(bitmap)
                    }
                }
            }
            23 -> {
                val binding = primary as ContentListBinding
                val fragment = secondary as ContentListFragment
                // Clicks are ignored while the loading view is visible.
                if (binding.loadingView.visibility == View.VISIBLE) return
                fragment.setSelection(ContentListSelection.j)
                ContentListFragment.resetState(fragment)
                // Sends the toggle button's current selected state after the fragment's state is
                // reset. This branch does not flip the button itself.
                val section = ToggleAction(binding.toggleButton.isSelected)
                (fragment.viewModel() as ContentListViewModel).onAction(section)
            }
            24 -> {
                val holder = primary as TabHolder
                val adapter = secondary as TabAdapter
                val position = holder.bindingAdapterPosition
                // Re-selecting the current tab or clicking an unbound row does nothing.
                if (position == RecyclerView.NO_POSITION || position == adapter.selectedIndex) return
                val oldIndex = adapter.selectedIndex
                adapter.selectedIndex = position
                // The "text" payload lets the adapter rebind only part of each row. Both rows are
                // notified before the listener hears of the new tab.
                adapter.notifyItemChanged(oldIndex, "text")
                adapter.notifyItemChanged(position, "text")
                adapter.tabListener.onTabSelected(position, adapter.items[position])
            }
            27 -> {
                val slot = primary as SlotAdapter
                val item = secondary as SlotItem
                // Forwards the clicked slot item to the adapter's item callback.
                slot.onItemClick.invoke(item)
            }
            25 -> {
                val container = primary as SplashActivity
                val binding = secondary as SplashBinding
                // Same mute toggle as code 0, but with the splash drawables and the activity's ad
                // player.
                container.volumeMuted = !container.volumeMuted
                binding.volumeButton.setImageResource(if (container.volumeMuted) R.drawable.main_splash_volume_off else R.drawable.main_splash_volume_on)
                container.adPlayer?.setVolume(if (container.volumeMuted) 0f else 1f)
            }
            26 -> {
                val activity = primary as SplashActivity
                val ad = secondary as AdItem
                activity.viewModel
                // Reporting is wrapped so that a failure there cannot stop the jump. A null or
                // blank jumpUrl means only the report is sent.
                runCatching { MarketingServiceLocator.get().reportAdEvent(ad.adId, "click", ad) }
                val jumpUrl = ad.jumpUrl
                if (!jumpUrl.isNullOrBlank()) {
                    val adRemain = activity.viewModel.remainingSeconds.source.value
                    val state = activity.viewModel.adPhase.source.value
                    Log.i("SplashAd", "openAdWebView jumpUrl=$jumpUrl adRem=$adRemain state=$state")
                    // The countdown is paused and the link marked as opened before leaving, so the
                    // splash does not move on while the link is open.
                    activity.openedAdLink = true
                    activity.viewModel.pauseCountdown()
                    try {
                        // A deep link handled by DeepLinkHandler stops here. Otherwise the URL
                        // opens in the web view route under key_data. An uninitialized router
                        // throws, and the surrounding catch ends the click quietly.
                        if (!DeepLinkHandler.handle(activity, jumpUrl)) {
                            if (!Router.initialized) {
                                throw RouterException("Router::Init::Invoke init(context) first!")
                            }
                            if (Router.instance == null) {
                                synchronized(Router::class.java) {
                                    if (Router.instance == null) {
                                        Router.instance = Router(0)
                                    }
                                }
                            }
                            val request = Router.build("/webview/WebViewActivity")
                            request.withString("key_data", jumpUrl)
                            request.bypassInterceptors = true
                            RouteRequest.navigate(request, activity, 2)
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
            else -> {
                // Reached only by code 28, the last constructor. The dialog is always dismissed,
                // and the submitting flag is set before launching so repeated clicks cannot start
                // a second submission. This branch never resets the flag.
                val dialog = primary as ConfirmDialog
                val activity = secondary as TicketDetailActivity
                dialog.dismiss()
                if (!activity.submitting) {
                    activity.submitting = true
                    AppUtils.lifecycleScope(activity).launch { activity.submitTicketAction() }
                }
            }
        }
    }
}
