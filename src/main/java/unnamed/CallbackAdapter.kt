/*
 * Dispatches many unrelated callback interfaces through one object whose behaviour depends on two
 * fields: `kind`, fixed at construction, and the untyped `target` that every method casts to the
 * type it needs. A constructor pairs a kind with a target, and most callbacks act only on that
 * target. A few methods (`onRefresh`, `onGranted`, `onDenied`, `onApplyWindowInsets`) branch on
 * `kind` to choose both the cast and the action. A caller must only invoke the callbacks that
 * match the target it supplied, because a mismatched cast throws ClassCastException when the
 * callback runs.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.at.arknet.member.promo.PromoManageActivity
import com.at.arknet.mine.ui.settings.SecurityQuestionActivity
import com.at.arknet.mine.ui.ticket.TicketCreateActivity
import com.at.arknet.mine.ui.ticket.TicketListActivity
import com.at.arknetdefault.R
import com.google.android.material.behavior.SwipeDismissBehavior
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.io.IOException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class CallbackAdapter :
    BoundsCallback,
    ValueStream,
    HttpCallback,
    RefreshListener,
    LoadMoreListener,
    CameraPermissionCallback,
    MenuCallback,
    FlingTarget,
    ResultListener,
    AnnotationArgVisitor,
    InsetsListener,
    InterceptCallback,
    AccessibilityAction,
    PermissionCallback,
    SplitStrategy,
    TriggerCallback,
    EventListener,
    EditorHandle,
    KeyboardController {
    /**
     * Read by the methods that branch on it; it cannot change after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Each callback casts this to its own expected type, so it must be set before any callback
     * runs.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 18 leaves target null, kind 22 gets a StateHolder, and every other kind gets a
        // PositionSet.
        when (kind) {
            18 -> {}
            22 -> target = StateHolder(13)
            else -> target = PositionSet(1)
        }
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        // The decorated bottom plus the bottom margin, e.g. 200 + 8 = 208; getChildStart subtracts
        // the top margin in the same way.
        return (target as RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    fun markPosition(position: Int, enabled: Boolean) {
        val positions = target as PositionSet
        // A false flag does nothing, so a position already added stays in the set.
        if (enabled) {
            positions.add(position)
        }
    }

    fun commitAndGet(): SnapshotHandle? {
        val editor = target as CacheEditor
        val cache = editor.cache as DiskCacheStore
        // Completing the edit and reading the key both happen while holding the cache's monitor,
        // so other code that locks the same cache cannot run between the two steps.
        val snapshot: CacheSnapshot? = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        // Returns null when the cache has no snapshot for the entry's key after the commit.
        if (snapshot != null) {
            return SnapshotHandle(snapshot)
        }
        return null
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            // Flag 0 requests a plain hide.
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float, dx: Float, dy: Float) {
        val attacher = target as PhotoAttacher
        val matrix: Matrix = attacher.suppMatrix
        // Zooming in is allowed only while the current scale is below maxScale, but zooming out
        // (factor below 1) always applies; e.g. at scale 3 with max 3, factor 1.2 is ignored and
        // 0.8 is applied.
        if (attacher.getScale() < attacher.maxScale || scaleFactor < 1.0f) {
            // Scaling about the focus point comes first and the pan delta second, because
            // postTranslate acts on the already scaled matrix.
            matrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            matrix.postTranslate(dx, dy)
            attacher.applyMatrix()
        }
    }

    fun removeViewAt(index: Int) {
        val recyclerView = target as RecyclerView
        val childAt = recyclerView.getChildAt(index)
        // If the index has no child, the detach notification is skipped, but removeViewAt is still
        // called with the same index.
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    fun showKeyboard() {
        val view = target as View?

        if (view != null) {
            var focused: View?

            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }

            if (focused == null) {
                // With nothing focused, the window's content root is the fallback.
                focused = view.rootView.findViewById(android.R.id.content)
            }

            // The task is posted only when the chosen view's window has focus, and it runs later
            // from that view's message queue.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewTask(1, focused))
            }
        }
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        val future = target as ResponseFuture

        val wrappedException = FutureFailure(e)
        // The compare-and-set from null stores a result only if the future has none yet, so only
        // the first of onFailure and onResponse completes it.
        if (FutureBase.atomicHelper.casValue(future, null, wrappedException)) {
            FutureBase.complete(future)
        }
    }

    override fun onRefresh(layout: SmartRefreshLayout) {
        // Kind 10 reloads the promo list; every other kind reloads the ticket list.
        when (kind) {
            10 -> {
                val activity = target as PromoManageActivity
                activity.loadData(true)
            }

            else -> {
                val activity = target as TicketListActivity
                activity.reload()
            }
        }
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val future = target as ResponseFuture
        if (FutureBase.atomicHelper.casValue(future, null, response)) {
            FutureBase.complete(future)
        }
    }

    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        val layoutManager = target as RecyclerView.LayoutManager
        return layoutManager.getDecoratedTop(view) - layoutParams.topMargin
    }

    override fun onCameraPermitted() {
        val fragment = target as CameraHostFragment
        // Does nothing once the host activity is destroyed; otherwise, if an app can handle the
        // capture intent, it prepares an output location and launches it.
        if (!ActivityState.isDestroyed(fragment.hostActivity())) {
            fragment.beforeCapture()
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(fragment.hostActivity().packageManager) != null) {
                fragment.requireHostContext()
                val context: Context = fragment.requireHostContext()
                val config = fragment.config
                // A configured name gets the current time in milliseconds and an underscore
                // prefixed, e.g. time 123 and "a.jpg" give "123_a.jpg"; with no configured name
                // the result is empty.
                val format = if (TextUtils.isEmpty(config.cameraFileName)) {
                    ""
                } else {
                    val timeStamp = System.currentTimeMillis()
                    timeStamp.toString() + "_" + config.cameraFileName
                }
                // The MediaStore is used only when useMediaStore is true and no output directory
                // is set; otherwise a file is created and exposed through FileProvider.
                val model: Uri? = if (CommonUtils.useMediaStore() && TextUtils.isEmpty(config.cameraOutputDir)) {
                    val mimeType = config.cameraMimeType
                    val appContext = context.applicationContext
                    val sDCardState = Environment.getExternalStorageState()

                    val time = System.currentTimeMillis()
                    val simpleDateFormat: String = TimeFormat.format(time)

                    val contentValues = ContentValues(3)
                    // With no name, or a name without a dot, a generated "IMG_" name is used;
                    // otherwise the extension is stripped, e.g. "123_a.jpg" becomes "123_a".
                    if (TextUtils.isEmpty(format)) {
                        contentValues.put("_display_name", FileNames.withPrefix("IMG_"))
                    } else {
                        val dotIndex: Int = format.lastIndexOf(".")
                        if (dotIndex == -1) {
                            contentValues.put("_display_name", FileNames.withPrefix("IMG_"))
                        } else {
                            val extension: String = format.substring(dotIndex)
                            // The extension is used as a regular expression, as String.replaceAll does.
                            contentValues.put(
                                "_display_name",
                                format.replace(extension.toRegex(), ""),
                            )
                        }
                    }
                    // An empty or video MIME type falls back to "image/jpeg", so the MediaStore
                    // row is always an image.
                    val str = if (TextUtils.isEmpty(mimeType) || mimeType.startsWith("video")) {
                        "image/jpeg"
                    } else {
                        mimeType
                    }
                    contentValues.put("mime_type", str)
                    if (CommonUtils.useMediaStore()) {
                        contentValues.put("datetaken", simpleDateFormat)
                        contentValues.put("relative_path", "DCIM/Camera")
                    }
                    // "mounted" is the external storage state for available media; in any other
                    // state the row is inserted into the internal image store.
                    val uri = if (sDCardState == "mounted") {
                        appContext.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    } else {
                        appContext.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues)
                    }

                    // The output location is stored on the config; a failed insert leaves an empty
                    // path.
                    config.cameraPath = uri?.toString() ?: ""
                    uri
                } else {
                    val file: File = CommonUtils.createCameraFile(context, 1, format, config.cameraFormat, config.cameraOutputDir)
                    config.cameraPath = file.absolutePath

                    // FileProvider only resolves the URI if this authority matches a provider
                    // declared with the same name.
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".luckProvider",
                        file,
                    )
                }

                // With no URI, the camera is not launched; otherwise the result comes back under
                // request code 909.
                if (model != null) {
                    intent.putExtra("output", model)
                    fragment.launchForResult(intent, 909, null)
                }
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (target as MenuHostView).selectionListener as SelectionListener?
        if (listener != null) {
            val fragment = listener.owner as TabHostFragment
            // Takes the first tab entry whose spec's menuItemId equals the selected item's id.
            val iterator = TabHostFragment.tabEntries.iterator()
            var match: Any? = null
            while (iterator.hasNext()) {
                val obj = iterator.next()
                if (((obj as TabEntry).spec as TabSpec).menuItemId == item.itemId) {
                    match = obj
                    break
                }
            }

            // Returns true only after a match with a non-null spec updates the selected spec, the
            // tabs and the shown page; no listener or no match returns false.
            if (match != null) {
                val spec = (match as TabEntry).spec as TabSpec?

                if (spec != null) {
                    fragment.selectedSpec = spec
                    fragment.updateTabs()
                    TabHostFragment.showPage(fragment, fragment.pageContainer)
                    return true
                }
            }
        }
        return false
    }

    override fun startFling(velocity: Float): Boolean {
        // Zero velocity returns false and leaves any running fling alone; otherwise the current
        // fling is aborted before the new one starts.
        if (velocity == 0.0f) {
            return false
        }
        stopFling()
        (target as NestedScrollView).fling(velocity.toInt())
        return true
    }

    override fun onResult(str: String, bundle: Bundle) {
        val int = bundle.getInt("target_index", -1)
        val question = bundle.getString("question")
        // The index defaults to -1 when it is missing, so both a question and an index inside the
        // list's bounds are needed; the stored list and the on-screen view at that index are
        // updated together.
        if (question != null && int >= 0) {
            val activity = target as SecurityQuestionActivity
            val questions = activity.selectedQuestions
            if (int < questions.size) {
                questions[int] = question
                activity.getQuestionView(int).text = question
            }
        }
    }

    override fun onCameraRefused() {
        (target as CameraHostFragment).handlePermissionDenied(AppUtils.CAMERA_PERMISSIONS)
    }

    /**
     * Returns the vertical scroll factor negated.
     */
    override fun getScrollFactor(): Float = -(target as NestedScrollView).getVerticalScrollFactorCompat()

    override fun onTrigger() {
        val listener: TriggerListener? = (target as TriggerSource).listener
        if (listener != null) {
            listener.onTriggered()
        }
    }

    override fun visit(name: SymbolName, value: Any?) {
        val reader = target as HeaderReader
        val s = name.asString()
        // Matches argument names as they stand; an argument whose value has the wrong type, and
        // any unlisted name, is ignored.
        if ("k" == s) {
            if (value is Int) {
                val headerKind = HeaderKind.byId.get(value) as HeaderKind?
                reader.headerKind = headerKind ?: HeaderKind.UNKNOWN
            }
        } else if ("mv" == s) {
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("xs" == s) {
            if (value is String && value.isNotEmpty()) {
                reader.extraString = value
            }
        } else if ("xi" == s) {
            if (value is Int) {
                reader.extraInt = value
            }
        }
    }

    override fun onGranted(list: ArrayList<*>, flag: Boolean) {
        when (kind) {
            // For kind 0, onAllowed runs when flag is true or the request accepts a partial grant,
            // and onRefused runs otherwise; other kinds open the camera only when flag is true.
            0 -> {
                val request = target as PermissionRequest
                if (flag || request.acceptsPartial()) {
                    request.onAllowed.invoke()
                } else {
                    request.onRefused.invoke()
                }
            }

            else -> {
                if (flag) {
                    val activity = target as TicketCreateActivity
                    activity.launchCamera()
                }
            }
        }
    }

    override fun onEvent(event: EventPayload) {
        // Launches a task carrying the event in the target's scope.
        CoroutineLauncher.launch(AppUtils.scopeOf(target as ScopeOwner), null, ScopedTask(event, null, 12), 3)
    }

    override suspend fun collect(collector: ValueCollector) {
        (target as ValueStream).collect(CollectorAdapter(collector))
    }

    override fun getParentStart(): Int = (target as RecyclerView.LayoutManager).paddingTop

    /**
     * Iterates the sequence through the given splitter, passing this adapter along.
     */
    override fun iterator(splitter: TextSplitter, sequence: CharSequence): Iterator<*> =
        SplitIterator(this, splitter, sequence, 1)

    override fun onApplyWindowInsets(view: View, insets: InsetsState): InsetsState {
        when (kind) {
            // Kind 2 uses the top inset as the view's top padding and sets the root's bottom
            // padding to dp(92) plus the bottom inset; e.g. if dp(92) returns 276 and the inset is
            // 48, the padding is 324.
            2 -> {
                val edges = insets.getInsets(519)
                val top = edges.top
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                val fragment = target as ContentFragment
                val rootView = fragment.requireRootView()
                val bottom = fragment.dp(92) + edges.bottom
                rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottom)
                return insets
            }

            else -> {
                // Other kinds set the view's height to the top inset and the content view's bottom
                // padding to the bottom inset; in both branches the insets are returned unchanged.
                val edges = insets.getInsets(519)
                val layoutParams2 = view.layoutParams as ViewGroup.LayoutParams
                layoutParams2.height = edges.top
                view.layoutParams = layoutParams2

                val contentView = (target as ContentHolder).contentView
                contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, edges.bottom)
                return insets
            }
        }
    }

    override fun onContinue(request: RouteRequest) {
        (target as Navigator).proceed(request)
    }

    override fun onInterrupt(e: Throwable?) {
        // A null throwable produces the text "null" in the log message.
        Navigator.logger.info("Navigation failed, termination by interceptor " + e?.message)
    }

    /**
     * Class literals, enum values and nested annotations are ignored, and no nested visitor is
     * returned.
     */
    override fun visitClassLiteral(name: SymbolName, value: ClassLiteral) {}

    override fun perform(view: View, arguments: CommandArgs?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        // Does nothing and returns false unless the behavior can swipe the view away.
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.swipeDirection
            // Slide the view out toward the side matching the swipe direction, then tell the
            // behavior's dismiss listener.
            val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    override fun visitArray(name: SymbolName): ArrayArgVisitor? {
        val s = name.asString()
        // Only the "d1" and "d2" arrays are collected, each with its own collector variant; any
        // other name returns null, so that array is skipped.
        if ("d1" == s) {
            return ArrayArgCollector(this, 0)
        }
        if ("d2" == s) {
            return ArrayArgCollector(this, 1)
        }
        return null
    }

    override fun getParentEnd(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        // For example, height 800 with 16 of bottom padding gives 784.
        return layoutManager.height - layoutManager.paddingBottom
    }

    override fun onDenied(list: ArrayList<*>, flag: Boolean) {
        when (kind) {
            0 -> {
                val request = target as PermissionRequest
                request.onRefused.invoke()
            }

            else -> {
                val activity = target as TicketCreateActivity
                AppUtils.showToast(activity.getString(R.string.mine_ticket_camera_permission_denied))
            }
        }
    }

    override fun getChildAt(index: Int): View? = (target as RecyclerView.LayoutManager).getChildAt(index)

    override fun visitEnum(name: SymbolName, enumClass: ClassRef, entry: SymbolName) {}

    override fun visitEnd() {}

    override fun visitAnnotation(classRef: ClassRef, name: SymbolName): AnnotationArgVisitor? = null

    /**
     * startFling calls this before every new fling.
     */
    override fun stopFling() {
        (target as NestedScrollView).scroller.abortAnimation()
    }

    override fun onLoadMore(layout: SmartRefreshLayout) {
        val activity = target as TicketListActivity
        // While a load is running, no new request starts; once the ticket count reaches total, no
        // further page is requested.
        if (activity.loading) {
            activity.refreshLayout().finishLoadMore(false)
        } else if (activity.tickets.size >= activity.total) {
            activity.refreshLayout().finishLoadMoreWithNoMoreData()
        } else {
            activity.loading = true
            // Marks loading before launching, so repeated calls wait; e.g. from page 2 the request
            // is for page 3.
            val nextPage = activity.page + 1
            CoroutineLauncher.launch(AppUtils.scopeOf(activity), null, ActivityTask(activity, nextPage, null, 4), 3)
        }
    }

    override fun onMenuModeChange(menu: MenuModel) {}

    constructor(events: SharedEvents) {
        kind = 1
        target = events
    }

    /**
     * The pool has no core threads and no practical upper limit; idle threads end after 60
     * seconds, and the SynchronousQueue hands each task straight to a free or new thread instead
     * of queueing it.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        kind = 24
        val queue = SynchronousQueue<Runnable>()
        val unit = TimeUnit.SECONDS
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
    }

    constructor(navigator: Navigator, request: RouteRequest) {
        kind = 16
        target = navigator
    }

    /**
     * Used for any kind whose target is supplied directly.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
}
