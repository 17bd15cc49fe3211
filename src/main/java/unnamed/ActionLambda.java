/*
 * Packs many small one-argument callbacks into one class: kind picks a branch of invoke, and
 * target holds the object that branch works on, cast back to its expected type on every call. Most
 * branches perform a side effect, such as resizing views, navigating through Router, showing a
 * toast or storing a value, and then return Unit.INSTANCE. Kinds 11 and 14 return a computed
 * value, and the routing paths return null when Router has not been initialized. Kind 15 builds a
 * kind-16 instance to pass a lifecycle event to observers, and the default branch turns a picked
 * Uri into a cache file and starts an upload.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.PowerManager;
import android.text.Editable;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.viewbinding.ViewBinding;

import com.at.arknet.app.ArkApplication;
import com.at.arknet.member.subscription.MemberCheckoutActivity;
import com.at.arknet.mine.ui.iconmask.IconMaskActivity;
import com.at.arknet.mine.ui.login.LoginActivity;
import com.at.arknet.mine.ui.notification.NotificationListActivity;
import com.at.arknet.mine.ui.ticket.TicketDetailActivity;
import com.at.arknet.mine.ui.ticket.TicketListActivity;
import com.at.arknet.nav.entity.NavSite;
import com.at.arknetdefault.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

// Shared callback whose behaviour is selected by kind; target is the captured object.
public final class ActionLambda implements Action {

    /**
     * Values 0 to 21 each have their own case; any other value reaches the upload branch at the
     * end, so an unexpected kind is not rejected but handled as an upload.
     */
    public final int  kind;
    /**
     * Its runtime type must match the cast in the branch chosen by kind, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Always builds kind 10, which completes the given Completion; the source argument is not
     * stored.
     */
    public ActionLambda(Completion completion, CompletionSource source) {
        this.kind = 10;
        this.target = completion;
    }

    public ActionLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * arg must have the type each branch casts it to. In most branches a null arg throws, through
     * unboxing or a getClass() call; the default branch is the one that treats null as an expected
     * case.
     */
    @Override
    public Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                BaseCollection collection = (BaseCollection) this.target;
                // Printing the collection itself as a placeholder keeps a collection that contains
                // itself from recursing into its own string form.
                return arg == collection ? "(this Collection)" : String.valueOf(arg);
            }
            case 1: {
                DrawableTargets drawableTargets = (DrawableTargets) this.target;
                Drawable drawable = (Drawable) arg;
                // getClass() acts only as a null check: a null drawable throws here, before any
                // view is resized.
                drawable.getClass();
                // Both views receive the same intrinsic width and height of the one drawable.
                ImageSizer.resize(drawableTargets.firstView, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSizer.resize(drawableTargets.secondView, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return Unit.INSTANCE;
            }
            case 2: {
                SingleTarget singleTarget = (SingleTarget) this.target;
                Drawable drawable = (Drawable) arg;
                drawable.getClass();
                ImageSizer.resize(singleTarget.view, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return Unit.INSTANCE;
            }
            case 3: {
                ArkApplication arkApplication = (ArkApplication) this.target;
                List list = (List) arg;
                list.getClass();
                Object result;
                // Any Throwable from the call is captured as a Failure value instead of
                // propagating; it is then only logged, and the branch returns Unit in both cases.
                try {
                    AdJumper.bypass(arkApplication, list);
                    result = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    result = new Result.Failure(throwable);
                }
                Throwable throwable2 = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (throwable2 != null) {
                    LeveledAppLog.error("ArkApp", "ad jump bypass fail " + throwable2.getMessage());
                }

                return Unit.INSTANCE;
            }
            case 4: {
                EventChannel eventChannel = (EventChannel) this.target;
                // The Integer is unboxed, so a null arg throws; the index is wrapped in an
                // EventIndex before it is emitted.
                int n = (Integer) arg;
                eventChannel.events.tryEmit(new EventIndex(n));
                return Unit.INSTANCE;
            }
            case 5: {
                ErrorTracker errorTracker = (ErrorTracker) this.target;
                IOException exception = (IOException) arg;
                // Only the flag is set; the exception itself is never read.
                errorTracker.ioError = true;
                return Unit.INSTANCE;
            }
            case 6: {
                IconMaskActivity iconMaskActivity = (IconMaskActivity) this.target;
                MaskEntry maskEntry = (MaskEntry) arg;
                maskEntry.getClass();
                iconMaskActivity.onMaskSelected(maskEntry);
                return Unit.INSTANCE;
            }
            case 7: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                boolean visible = (Boolean) arg;
                ViewBinding screenBinding = loginActivity.binding;
                screenBinding.getClass();
                ((LoginBinding) screenBinding).loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 8: {
                MemberCheckoutActivity memberCheckoutActivity = (MemberCheckoutActivity) this.target;
                CheckoutOption checkoutOption = (CheckoutOption) arg;
                int n = MemberCheckoutActivity.DEFAULT_INDEX;
                checkoutOption.getClass();
                // Only the pay name of the chosen option is kept on the activity.
                memberCheckoutActivity.selectedPayName = checkoutOption.name;
                return Unit.INSTANCE;
            }
            case 9: {
                MineContext mc = (MineContext) this.target;
                MineMenuItem mineMenuItem = (MineMenuItem) arg;
                mineMenuItem.getClass();
                // Dispatches on the item's position in its enum: 0 ticket, 1 icon mask, 2 promo, 3
                // invite, 4 FAQ, 5 Telegram. Ticket, promo and invite navigate only when
                // needsLogin returns false; icon mask and FAQ always navigate.
                switch (mineMenuItem.ordinal()) {
                    case 0: {
                        // OpenTicket
                        if (!mc.needsLogin()) {
                            // When Router has not been initialized, the branch logs and returns
                            // null instead of Unit. Otherwise the Router instance is created
                            // lazily, checked again under the class lock so that concurrent
                            // callers create only one. The same guard is repeated before every
                            // navigation below.
                            if (!Router.initialized) {
                                RouterLog.error("Router::Init::Invoke init(context) first!");
                                return null;
                            }
                            if (Router.instance == null) {
                                synchronized (Router.class) {
                                    if (Router.instance == null) {
                                        Router.instance = new Router(0);
                                    }
                                }
                            }
                            RouteRequest.navigate(Router.build("/mine/ticket"), mc.hostActivity(), 2);
                        }
                        break;
                    }
                    case 1: {
                        // OpenIconMask
                        if (!Router.initialized) {
                            RouterLog.error("Router::Init::Invoke init(context) first!");
                            return null;
                        }
                        if (Router.instance == null) {
                            synchronized (Router.class) {
                                if (Router.instance == null) {
                                    Router.instance = new Router(0);
                                }
                            }
                        }
                        RouteRequest.navigate(Router.build("/mine/icon_mask"), mc.hostActivity(), 2);
                        break;
                    }
                    case 2: {
                        // OpenMyPromo
                        if (!mc.needsLogin()) {
                            if (!Router.initialized) {
                                RouterLog.error("Router::Init::Invoke init(context) first!");
                                return null;
                            }
                            if (Router.instance == null) {
                                synchronized (Router.class) {
                                    if (Router.instance == null) {
                                        Router.instance = new Router(0);
                                    }
                                }
                            }
                            RouteRequest.navigate(Router.build("/member/promo/manage"), mc.hostActivity(), 2);
                        }
                        break;
                    }
                    case 3: {
                        // OpenInvite
                        if (!mc.needsLogin()) {
                            if (!Router.initialized) {
                                RouterLog.error("Router::Init::Invoke init(context) first!");
                                return null;
                            }
                            if (Router.instance == null) {
                                synchronized (Router.class) {
                                    if (Router.instance == null) {
                                        Router.instance = new Router(0);
                                    }
                                }
                            }
                            RouteRequest.navigate(Router.build("/mine/settings/friend_invite_code"), mc.hostActivity(), 2);
                        }
                        break;
                    }
                    case 4: {
                        // OpenFaq
                        if (!Router.initialized) {
                            RouterLog.error("Router::Init::Invoke init(context) first!");
                            return null;
                        }
                        if (Router.instance == null) {
                            synchronized (Router.class) {
                                if (Router.instance == null) {
                                    Router.instance = new Router(0);
                                }
                            }
                        }
                        RouteRequest.navigate(Router.build("/mine/faq"), mc.hostActivity(), 2);
                        break;
                    }
                    case 5: {
                        // OpenTelegram
                        String content = MineServiceProvider.get().getTelegramContent();
                        // Blank content is turned into null, so the next check catches both a
                        // missing value and a blank one.
                        String telegram = StringsKt.isBlank(content) ? null : content;
                        if (telegram == null || StringsKt.isBlank(telegram)) {
                            AppUtils.showToast(mc.string(R.string.mine_tg_not_configured));
                            break;
                        }
                        // A false result shows the no-browser toast instead.
                        boolean opened = ExternalBrowser.openInExternalBrowser(mc.hostContext(), telegram);
                        if (opened) break;
                        AppUtils.showToast(mc.string(R.string.mine_no_browser));
                        break;
                    }
                    default: {
                        // Ordinals above 5 reach this branch and return null instead of Unit.
                        CoroutineErrors.unexpectedValue();
                        return null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Completion completion = (Completion) this.target;
                Throwable throwable = (Throwable) arg;
                // The Throwable argument is ignored; the completion always receives null.
                completion.complete(null);
                return Unit.INSTANCE;
            }
            case 11: {
                SiteCatalog siteCatalog = (SiteCatalog) this.target;
                int n = (Integer) arg;
                Object element = CollectionsKt.getOrNull(siteCatalog.state.items, n);
                // Any element that is not a SiteHolder, null included, gives a null result.
                SiteHolder holder = element instanceof SiteHolder ? (SiteHolder) element : null;
                if (holder != null) {
                    NavSite siteItem = holder.site;
                    // The third ItemInfo argument is always null here.
                    return siteItem == null ? null : new ItemInfo(siteItem.getId(), siteItem.getRecommended(), null, siteItem.getCategoryId());
                }
                return null;
            }
            case 12: {
                NotificationListActivity notificationListActivity = (NotificationListActivity) this.target;
                NotificationPayload notificationPayload = (NotificationPayload) arg;
                notificationPayload.getClass();
                // Switching on a String throws NullPointerException when actionType is null.
                switch (notificationPayload.actionType) {
                    case "internal_render": {
                        // The notification is marked read before the route guard runs, so it stays
                        // read even if navigation returns null.
                        notificationListActivity.markAsRead(notificationPayload.id);
                        if (!Router.initialized) {
                            RouterLog.error("Router::Init::Invoke init(context) first!");
                            return null;
                        }
                        if (Router.instance == null) {
                            synchronized (Router.class) {
                                if (Router.instance == null) {
                                    Router.instance = new Router(0);
                                }
                            }
                        }
                        RouteRequest routeRequest = Router.build("/mine/notification/detail");
                        routeRequest.withString("extra_notification_id", notificationPayload.id);
                        routeRequest.withString("extra_title", notificationPayload.title);
                        routeRequest.withString("extra_cover_url", notificationPayload.coverUrl);
                        // A null context is passed here, unlike the menu routes, which pass the
                        // host activity.
                        RouteRequest.navigate(routeRequest, null, 3);
                        break;
                    }
                    case "app_url": {
                        notificationListActivity.markAsRead(notificationPayload.id);
                        notificationListActivity.openLink(notificationPayload.link);
                        break;
                    }
                    case "browser_url": {
                        String url = notificationPayload.link;
                        // Only links that start with "http" (which also covers "https") are
                        // accepted; any other link shows the invalid-action toast and leaves the
                        // notification unread.
                        if (StringsKt.startsWith(url, "http", false)) {
                            notificationListActivity.markAsRead(notificationPayload.id);
                            if (!ExternalBrowser.openInExternalBrowser(notificationListActivity, url)) {
                                if (!Router.initialized) {
                                    RouterLog.error("Router::Init::Invoke init(context) first!");
                                    return null;
                                }
                                if (Router.instance == null) {
                                    synchronized (Router.class) {
                                        if (Router.instance == null) {
                                            Router.instance = new Router(0);
                                        }
                                    }
                                }
                                // When no external browser accepts the link, it falls back to the
                                // in-app web view route, with the url passed as key_data.
                                RouteRequest routeRequest = Router.build("/webview/WebViewActivity");
                                routeRequest.withString("key_data", url);
                                routeRequest.bypassInterceptors = true;
                                RouteRequest.navigate(routeRequest, null, 3);
                            }
                            break;
                        }
                        ShortToast.show(R.string.mine_notification_action_invalid);
                        break;
                    }
                    case "internal_route": {
                        // The link is trimmed before it is checked, so a link made only of spaces
                        // counts as blank.
                        String route = StringsKt.trim(notificationPayload.link).toString();
                        if (StringsKt.isBlank(route)) {
                            ShortToast.show(R.string.mine_notification_action_invalid);
                            break;
                        }
                        // Web links in an internal route are handed to openLink, the same as
                        // app_url.
                        if (StringsKt.startsWith(route, "http", false)) {
                            notificationListActivity.markAsRead(notificationPayload.id);
                            notificationListActivity.openLink(route);
                            break;
                        }
                        if (StringsKt.startsWith(route, "/", false)) {
                            // Counts every slash in the route. Example: "/mine/faq" has 2 and
                            // "/mine/ticket/detail" has 3, and both are navigated; "/faq" is not.
                            int slashes = 0;
                            for (int i = 0; i < route.length(); ++i) {
                                if (route.charAt(i) != '/') continue;
                                ++slashes;
                            }
                            if (slashes >= 2) {
                                notificationListActivity.markAsRead(notificationPayload.id);
                                if (!Router.initialized) {
                                    RouterLog.error("Router::Init::Invoke init(context) first!");
                                    return null;
                                }
                                if (Router.instance == null) {
                                    synchronized (Router.class) {
                                        if (Router.instance == null) {
                                            Router.instance = new Router(0);
                                        }
                                    }
                                }
                                RouteRequest.navigate(Router.build(route), null, 3);
                                break;
                            }
                        }
                        // A route that does not start with "/", or has fewer than two slashes,
                        // ends here without being marked read.
                        ShortToast.show(R.string.mine_notification_action_invalid);
                        break;
                    }
                    default: {
                        // Any unknown action type only shows the invalid-action toast.
                        ShortToast.show(R.string.mine_notification_action_invalid);
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                DatabaseHolder databaseHolder = (DatabaseHolder) this.target;
                SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) arg;
                supportSQLiteDatabase.getClass();
                // Stores the opened database, replacing any reference held before.
                databaseHolder.database = supportSQLiteDatabase;
                return Unit.INSTANCE;
            }
            case 14: {
                OpenHelperFactory openHelperFactory = (OpenHelperFactory) this.target;
                DatabaseConfiguration openHelperConfig = (DatabaseConfiguration) arg;
                openHelperConfig.getClass();
                // One of the branches that returns a value: the created open helper, not Unit.
                return openHelperFactory.createOpenHelper(openHelperConfig);
            }
            case 15: {
                Emitter emitter = (Emitter) this.target;
                LifecycleEvent lifecycleEvent = (LifecycleEvent) arg;
                // Wraps the event in a kind-16 callback, so each observer is called with that same
                // event.
                emitter.notifyObservers(new ActionLambda(16, lifecycleEvent));
                return Unit.INSTANCE;
            }
            case 16: {
                LifecycleEvent lifecycleEvent = (LifecycleEvent) this.target;
                ServiceEventCallback callback = (ServiceEventCallback) arg;
                callback.getClass();
                // Observers receive the event's ordinal, not the enum value.
                callback.onEvent(lifecycleEvent.ordinal(), "");
                return Unit.INSTANCE;
            }
            case 17: {
                TicketDetailActivity ticketDetailActivity = (TicketDetailActivity) this.target;
                List list = (List) arg;
                list.getClass();
                Ticket detail = ticketDetailActivity.ticket;
                // The checks run in order: no loaded ticket does nothing, a closed ticket shows a
                // hint, no screenshots shows the empty hint, and the send-rate check comes last,
                // so the input is read only when the reply will be sent.
                if (detail == null) {
                    return Unit.INSTANCE;
                }
                if (TicketDetailActivity.isClosed(detail)) {
                    AppUtils.showToast(ticketDetailActivity.getString(R.string.mine_ticket_closed_hint));
                    return Unit.INSTANCE;
                }
                // Every resulting Uri is stored as its string form in the draft.
                ArrayList<Uri> uris = TicketDetailActivity.toUris(list);
                ArrayList paths = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(uris, 10));
                for (Uri uri : uris) {
                    paths.add(uri.toString());
                }
                if (paths.isEmpty()) {
                    AppUtils.showToast(ticketDetailActivity.getString(R.string.mine_ticket_screenshot_empty));
                    return Unit.INSTANCE;
                }
                if (!ticketDetailActivity.canSend()) {
                    AppUtils.showToast(ticketDetailActivity.getString(R.string.mine_ticket_send_too_frequent));
                    return Unit.INSTANCE;
                }
                ViewBinding screenBinding = ticketDetailActivity.binding;
                screenBinding.getClass();
                EditText input = ((ReplyBinding) screenBinding).inputEdit;
                Editable editable = input.getText();
                // A null Editable turns into an empty string; otherwise the text is trimmed.
                String content = editable != null ? editable.toString() : null;
                String raw = content != null ? StringsKt.trim(content).toString() : null;
                String string = raw == null ? "" : raw;
                // The field is cleared before sendReply runs, so the draft then holds the only
                // copy of the text.
                Editable editable1 = input.getText();
                if (editable1 != null) {
                    editable1.clear();
                }
                TicketDraft draft = new TicketDraft(string, paths);
                ticketDetailActivity.sendReply(draft);
                return Unit.INSTANCE;
            }
            case 18: {
                TicketListActivity ticketListActivity = (TicketListActivity) this.target;
                Ticket ticket = (Ticket) arg;
                ticket.getClass();
                ticketListActivity.openTicket(ticket);
                return Unit.INSTANCE;
            }
            case 19: {
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.target;
                Throwable throwable = (Throwable) arg;
                try {
                    // The lock is released only if it is still held, and any Throwable from that
                    // is swallowed, so this callback never throws. The Throwable argument is
                    // ignored.
                    boolean held = wakeLock.isHeld();
                    if (held) {
                        wakeLock.release();
                    }
                } catch (Throwable throwable2) {
                    // empty catch block
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Context context = (Context) this.target;
                LifecycleEvent lifecycleEvent = (LifecycleEvent) arg;
                lifecycleEvent.getClass();
                // Only Started starts the service; every other lifecycle event stops it.
                if (lifecycleEvent == LifecycleEvent.Started) {
                    Object serviceController = ServiceController.INSTANCE;
                    context.getClass();
                    ServiceController.start(context);
                } else {
                    Object serviceController = ServiceController.INSTANCE;
                    context.getClass();
                    ServiceController.stop(context);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                ConnectViewModel connectViewModel = (ConnectViewModel) this.target;
                int n = (Integer) arg;
                // The retry value is wrapped in a RetryTrigger, and the refresh runs as a
                // coroutine in the view model's own scope.
                RetryTrigger retryTrigger = new RetryTrigger(n);
                AppUtils2.launchDefault(ViewModelKt.getViewModelScope(connectViewModel), null, new ConnectRetryAction(connectViewModel, retryTrigger), 3);
                return Unit.INSTANCE;
            }
            default: {
                UploadCallback photoPicker = (UploadCallback) this.target;
                Uri uri = (Uri) arg;
                // A null Uri means nothing was picked; the failure is reported and no file work is
                // done.
                if (uri == null) {
                    UploadCallback.fail(photoPicker, "取消");
                    return Unit.INSTANCE;
                }
                Context context = photoPicker.host.getContext();
                context.getClass();
                File cacheFile = null;
                // A file Uri is used in place from its path; a content Uri is copied into the
                // cache directory. Any other scheme leaves cacheFile null and is reported as a
                // failure below.
                if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                    String filePath = uri.getPath();
                    if (filePath != null) {
                        cacheFile = new File(filePath);
                    }
                } else if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                    ContentResolver contentResolver = context.getContentResolver();
                    // The extension comes from the MIME type of the content, for example "png" for
                    // image/png, and is "tmp" when the type is unknown.
                    String mimeExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
                    String extension = mimeExtension != null ? mimeExtension : "tmp";
                    // The name joins the current time in milliseconds, a value from UniqueId and
                    // the extension, so repeated picks do not overwrite each other's cache files.
                    String fileName = "" + System.currentTimeMillis() + Random.Default.nextInt() + "." + extension;
                    try {
                        InputStream input = contentResolver.openInputStream(uri);
                        // A null stream leaves cacheFile null, which is later reported as a
                        // failure.
                        if (input != null) {
                            try {
                                File file = new File(context.getCacheDir(), fileName);
                                FileOutputStream output = new FileOutputStream(file);
                                // If the copy fails, the output is closed with the failure
                                // attached and the failure is rethrown to the outer block, which
                                // closes the input the same way.
                                try {
                                    AppUtils.copyStream(input, output);
                                } catch (Throwable throwable) {
                                    CloseableKt.closeFinally(output, throwable);
                                    throw throwable;
                                }
                                output.close();
                                cacheFile = file;
                            } catch (Throwable throwable) {
                                CloseableKt.closeFinally(input, throwable);
                                throw throwable;
                            }
                            input.close();
                        }
                    } catch (IOException ex) {
                        // Only an IOException is caught here; it is logged and the file reset to
                        // null. Other throwables propagate out of invoke.
                        LeveledAppLog.fail("uriToCacheFile failed: " + ex);
                        cacheFile = null;
                    }
                }
                LeveledAppLog.debug("file:" + cacheFile);
                if (cacheFile == null) {
                    UploadCallback.fail(photoPicker, "选取失败");
                    return Unit.INSTANCE;
                }
                CoroutineScope uploadTask = photoPicker.task;
                // A missing upload task is reported as its own failure, after the file has already
                // been prepared.
                if (uploadTask == null) {
                    UploadCallback.fail(photoPicker, "上传异常");
                    return Unit.INSTANCE;
                }
                // The upload of the cache file runs as a coroutine in the task's scope on the main
                // dispatcher.
                AppUtils2.launchDefault(uploadTask, Dispatchers.getMain(), new UpdateFlowCoroutine(3, cacheFile, photoPicker), 2);
                return Unit.INSTANCE;
            }
        }
    }
}
