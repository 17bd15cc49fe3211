/*
 * Packs many unrelated one-argument callbacks into one Action class. The kind chosen at
 * construction picks a branch in invoke, and that branch casts the argument to the type it
 * expects. The branches read SQL results, move old SharedPreferences values into AppPrefsProvider
 * under prefixed keys, mask log text, build list key strings, open the FAQ detail screen and
 * report the default network interface to a listener. Most branches return Unit.INSTANCE;
 * some return values or null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import arknet.libbox.InterfaceUpdateListener;

import com.at.arknet.export.marketing.entity.AdItem;
import com.at.arknet.mine.ui.faq.FaqActivity;
import com.at.arknet.mine.ui.faq.FaqDetailActivity;
import com.at.arknet.mine.ui.ticket.TicketCreateActivity;
import com.at.arknet.nav.entity.NavCategory;
import com.at.arknet.nav.entity.NavSite;
import com.at.arknet.nav.adapter.BannerAdapter;
import com.at.arknet.speed.ui.NodeSelectActivity;
import com.at.skysdk.db.DeviceUserDao_Impl;
import com.at.skysdk.db.TcNoteDao_Impl;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.IndexedValue;
import kotlin.collections.SetsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ActionDispatcher implements Action {
    /**
     * Set once per instance. invoke switches on it, and any value without its own case, including
     * a negative one, goes to the default branch.
     */
    public final int kind;

    // The activity is not used; this constructor always selects the FAQ detail action.
    public ActionDispatcher(FaqActivity activity) {
        kind = 5;
    }

    /**
     * The caller must match kind to the argument type that branch casts to, or invoke fails with
     * ClassCastException.
     */
    public ActionDispatcher(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(final Object p0) {
        try {
            switch (this.kind) {
                case 28: {
                    final SQLiteStatement it = (SQLiteStatement)p0;
                    // The getClass() call throws NullPointerException on a null statement before
                    // step runs; most other branches use the same null guard.
                    it.getClass();
                    // Returns step's result directly, without a loop, so each call moves forward
                    // by at most one row.
                    return it.step();
                }
                case 27: {
                    final String errorMsg = (String)p0;
                    errorMsg.getClass();
                    // A null or blank message is ignored; any other text is shown once.
                    if (!StringsKt.isBlank(errorMsg)) {
                        AppUtils.showToast(errorMsg);
                    }
                    return Unit.INSTANCE;
                }
                case 26: {
                    final String errorMsg = (String)p0;
                    // The branch behaves the same as kind 27.
                    errorMsg.getClass();
                    if (!StringsKt.isBlank(errorMsg)) {
                        AppUtils.showToast(errorMsg);
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    return TcNoteDao_Impl.query((SQLiteConnection) p0);
                }
                case 24: {
                    final AdItem adItem = (AdItem)p0;
                    adItem.getClass();
                    // Only checks that the item is non-null; nothing else is done with it.
                    return Unit.INSTANCE;
                }
                case 23: {
                    // Returns a Boolean that is true only for a null argument.
                    return p0 == null;
                }
                case 22: {
                    // Returns the argument unchanged, including null.
                    return p0;
                }
                case 21: {
                    final Sequence sequence = (Sequence)p0;
                    sequence.getClass();
                    return sequence.iterator();
                }
                case 20: {
                    final SharedPreferences preferences = (SharedPreferences)p0;
                    preferences.getClass();
                    final AppPrefsProvider.Prefs edit = AppPrefsProvider.getPrefs();
                    // The node id is always written, falling back to
                    // NodeSelectionDefaults.DEFAULT_NODE_ID when the old preferences have none.
                    // The optional strings below are copied only when present, so a missing one
                    // leaves its new key untouched.
                    edit.putString("speed_node_selection.nodeId", preferences.getString("nodeId", NodeSelectionDefaults.DEFAULT_NODE_ID));
                    final String titleArg = preferences.getString("titleArg", (String)null);
                    if (titleArg != null) {
                        edit.putString("speed_node_selection.titleArg", titleArg);
                    }
                    final String subtitleArg = preferences.getString("subtitleArg", (String)null);
                    if (subtitleArg != null) {
                        edit.putString("speed_node_selection.subtitleArg", subtitleArg);
                    }
                    final String nodeInfoJson = preferences.getString("nodeInfoJson", (String)null);
                    if (nodeInfoJson != null) {
                        edit.putString("speed_node_selection.nodeInfoJson", nodeInfoJson);
                    }
                    final String lastConnectedIp = preferences.getString("lastConnectedIp", (String)null);
                    if (lastConnectedIp != null) {
                        edit.putString("speed_node_selection.lastConnectedIp", lastConnectedIp);
                    }
                    final String lastConnectedRegion = preferences.getString("lastConnectedRegion", (String)null);
                    if (lastConnectedRegion != null) {
                        edit.putString("speed_node_selection.lastConnectedRegion", lastConnectedRegion);
                    }
                    // A missing lastUsedPro is written as false rather than skipped, unlike the
                    // strings above.
                    edit.putBoolean("speed_node_selection.lastUsedPro", preferences.getBoolean("lastUsedPro", false));
                    return Unit.INSTANCE;
                }
                case 19: {
                    final NodeConfigSource nodeConfigSource = (NodeConfigSource)p0;
                    nodeConfigSource.getClass();
                    // Only checks that the source is non-null.
                    return Unit.INSTANCE;
                }
                case 18: {
                    final NodeGroup group = (NodeGroup)p0;
                    group.getClass();
                    // Wraps the group's nodes in a TypedList constructed with 1.
                    return CollectionsKt.asSequence(group.nodes);
                }
                case 17: {
                    final NodeGroup group = (NodeGroup)p0;
                    group.getClass();
                    // Returns false only for the group whose id equals "smart". Used as a filter,
                    // this drops that group and keeps every other one.
                    return !Intrinsics.areEqual(group.id, (Object)"smart");
                }
                case 16: {
                    final NavSite siteItem = (NavSite)p0;
                    siteItem.getClass();
                    // Joins three fields with colons. For example, url "a", name "b" and icon "c"
                    // give "a:b:c". A null field prints as "null" through string concatenation.
                    return siteItem.getUrl() + ":" + siteItem.getName() + ":" + siteItem.getIconUrl();
                }
                case 15: {
                    final NavCategory categoryItem = (NavCategory)p0;
                    categoryItem.getClass();
                    // Same colon join as kind 16, using only the id and the name.
                    return categoryItem.getId() + ":" + categoryItem.getName();
                }
                case 14: {
                    final BannerAdapter.BannerItem bannerItem = (BannerAdapter.BannerItem)p0;
                    bannerItem.getClass();
                    // Same colon join, using the image URL and the title.
                    return bannerItem.getImageUrl() + ":" + bannerItem.getTitle();
                }
                case 13: {
                    final IndexedValue box = (IndexedValue)p0;
                    box.getClass();
                    // Unwraps the box and returns whatever value it holds.
                    return box.getValue();
                }
                case 12: {
                    final SharedPreferences preferences2 = (SharedPreferences)p0;
                    preferences2.getClass();
                    final Set defaultPackages = EmptySet.INSTANCE;
                    // getStringSet is given the default set, but a null result is still replaced
                    // with defaultPackages, so the copy below never receives null.
                    final Set<String> string6 = preferences2.getStringSet("enabled_packages", defaultPackages);
                    Set<String> values;
                    if (string6 == null) {
                        values = defaultPackages;
                    }
                    else {
                        values = string6;
                    }
                    // The set goes through CollectionUtils.toSet before it is stored under the
                    // namespaced key.
                    AppPrefsProvider.getPrefs().putStringSet("speed_mode_apps.enabled_packages", (Set)CollectionsKt.toSet(values));
                    return Unit.INSTANCE;
                }
                case 11: {
                    final MatchResult match = (MatchResult)p0;
                    match.getClass();
                    final boolean enabled = LogSanitizer.enabled;
                    // Replaces one regex match with its masked form. Kind 10 creates an instance
                    // of this kind to handle the group pattern.
                    return LogSanitizer.mask(match.getValue());
                }
                case 10: {
                    final String str = (String)p0;
                    str.getClass();
                    final boolean enabled = LogSanitizer.enabled;
                    // Stack-trace lines get every pattern masked; other lines go through sanitize.
                    if (!StringsKt.startsWith(StringsKt.trim((CharSequence)str).toString(), "at ", false) && !StringsKt.contains(StringsKt.trim((CharSequence)str).toString(), ".kt:", false) && !StringsKt.contains(StringsKt.trim((CharSequence)str).toString(), ".java:", false) && !StringsKt.contains(StringsKt.trim((CharSequence)str).toString(), ".kt(", false) && !StringsKt.contains(StringsKt.trim((CharSequence)str).toString(), ".java(", false)) {
                        // Ordinary lines go to sanitize. The trimmed text counts as a stack-trace
                        // line when it starts with "at " or contains .kt or .java followed by ':'
                        // or '('. For example, "  at Foo.bar(Foo.kt:10)" takes the path below.
                        return LogSanitizer.sanitize(str);
                    }
                    // Patterns run innermost first: bearer, secret, token, group, key, value, each
                    // on the previous output. Bearer matches become "Bearer ***", group matches go
                    // through mask via kind 11, and all other matches become "***".
                    return LogSanitizer.valuePattern.replace(LogSanitizer.keyPattern.replace(LogSanitizer.groupPattern.replace(LogSanitizer.tokenPattern.replace(LogSanitizer.secretPattern.replace(LogSanitizer.bearerPattern.replace(str, "Bearer ***"), "***"), "***"), new ActionDispatcher(11)), "***"), "***");
                }
                case 9: {
                    final MatchResult match = (MatchResult)p0;
                    match.getClass();
                    final boolean enabled = LogSanitizer.enabled;
                    // Same masking as kind 11, for callers that construct kind 9.
                    return LogSanitizer.mask(match.getValue());
                }
                case 8: {
                    // True only for a file with at least one byte. File.length returns 0 for a
                    // missing file, so a missing file counts as empty too.
                    return ((File)p0).length() > 0L;
                }
                case 7: {
                    final EventPayload payload = (EventPayload)p0;
                    // Ignores the payload and does nothing.
                    return Unit.INSTANCE;
                }
                case 6: {
                    final SharedPreferences preferences3 = (SharedPreferences)p0;
                    preferences3.getClass();
                    final AppPrefsProvider.Prefs edit2 = AppPrefsProvider.getPrefs();
                    // Copies only Integer entries. For example, "q7" -> 2 becomes
                    // "faq_feedback.q7" -> 2; strings, booleans and other types are skipped.
                    for (final Map.Entry<String, ?> entry : preferences3.getAll().entrySet()) {
                        final String key = entry.getKey();
                        final Object value = entry.getValue();
                        if (value instanceof Integer) {
                            edit2.putInt("faq_feedback." + key, ((Integer)value).intValue());
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    final FaqQuestion question = (FaqQuestion)p0;
                    question.getClass();
                    // Navigation needs the router to be initialized first. Otherwise an error is
                    // logged and null is returned instead of UnitResult.
                    if (Router.initialized) {
                        if (Router.instance == null) {
                            synchronized (Router.class) {
                                // The second null check inside the class lock stops a thread that
                                // waited for the lock from replacing an instance another thread
                                // has just created.
                                if (Router.instance == null) {
                                    Router.instance = new Router(0);
                                }
                            }
                        }
                        Router.instance.getClass();
                        final RouteRequest route = Router.build("/mine/faq/detail");
                        // Passes the question's id, title and answer as route extras for the
                        // detail screen.
                        route.withString("extra_question_id", question.id);
                        route.withString("extra_question_title", question.title);
                        route.withString("extra_question_answer", question.answer);
                        RouteRequest.navigate(route, null, 3);
                        return Unit.INSTANCE;
                    }
                    RouterLog.error("Router::Init::Invoke init(context) first!");
                    return null;
                }
                case 4: {
                    final MatchResult match = (MatchResult)p0;
                    match.getClass();
                    final String scheme = match.getGroupValues().get(1).toLowerCase(Locale.ROOT);
                    scheme.getClass();
                    return scheme.concat("://");
                }
                case 3: {
                    return DeviceUserDao_Impl.query((SQLiteConnection) p0);
                }
                case 2: {
                    final Network network = (Network)p0;
                    // The network is stored before the listener check, so it is recorded even when
                    // no listener is set.
                    AppNetworkHelper.currentNetwork = network;
                    final InterfaceUpdateListener interfaceListener = AppNetworkHelper.interfaceListener;
                    if (interfaceListener == null) {
                        return Unit.INSTANCE;
                    }
                    if (network != null) {
                        // Makes up to ten passes. A pass that gets no link properties, or whose
                        // interface lookup fails, sleeps 100 ms, so the sleeps total one second at
                        // most. The first pass that gets both reports the interface to the listener
                        // and ends the loop.
                        for (int n = 0; n < 10; ++n) {
                            final Object systemService = CoroutineRunner.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                            systemService.getClass();
                            final LinkProperties linkProperties = ((ConnectivityManager)systemService).getLinkProperties(network);
                            if (linkProperties == null) {
                                Thread.sleep(100L);
                            }
                            else {
                                int index;
                                try {
                                    // NetworkInterface.getByName returns null for an unknown name.
                                    // The NullPointerException from getIndex is then caught here
                                    // like any other lookup failure.
                                    index = NetworkInterface.getByName(linkProperties.getInterfaceName()).getIndex();
                                }
                                catch (Exception ex) {
                                    Thread.sleep(100L);
                                    continue;
                                }
                                interfaceListener.updateDefaultInterface(linkProperties.getInterfaceName(), index, false, false);
                                break;
                            }
                        }
                    }
                    else {
                        // A lost network is reported as an empty interface name with index -1.
                        interfaceListener.updateDefaultInterface("", -1, false, false);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    final CoroutineContext.Element coroutineElement = (CoroutineContext.Element)p0;
                    // Returns the element only when it is a CoroutineDispatcher and null
                    // otherwise, so callers must handle a null result.
                    final boolean b = coroutineElement instanceof CoroutineDispatcher;
                    CoroutineDispatcher coroutineElement2;
                    if (b) {
                        coroutineElement2 = (CoroutineDispatcher)coroutineElement;
                    }
                    else {
                        coroutineElement2 = null;
                    }
                    return coroutineElement2;
                }
                case 0: {
                    final Integer number = (Integer)p0;
                    // Only checks that the number is non-null and reads ClientLogAuto.INSTANCE;
                    // the number itself is never used.
                    number.getClass();
                    final ClientLogAuto instance = ClientLogAuto.INSTANCE;
                    return Unit.INSTANCE;
                }
                default: {
                    // Each row's column 0 is read as a long and narrowed to int. For example,
                    // 4294967301 (2^32 + 5) is stored as 5.
                    final SQLiteStatement statement = (SQLiteStatement)p0;
                    statement.getClass();
                    final Set<Integer> ids = SetsKt.createSetBuilder();
                    // Steps until the statement reports no more rows, so an empty result gives an
                    // empty collection.
                    while (statement.step()) {
                        ids.add((int) statement.getLong(0));
                    }
                    return SetsKt.build(ids);
                }
            }
        } catch (Throwable thrown) {
            // Wrong argument types, SQL errors and InterruptedException from the sleeps all leave
            // through here unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Thread.sleep) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
