/*
 * Coroutine body that shows an ad dialog for one AdItem, unless the tracker reports the ad was
 * already shown for the given fragment manager. The variant chosen at construction picks the
 * content. Variant 0 passes the ad's reward mode and its display value and unit. Any other variant
 * passes reward mode "none" with no value and no unit. invoke and create copy tracker, fragment
 * manager, ad item and variant into a fresh instance bound to the new continuation, which then
 * runs invokeSuspend.
 */
package unnamed;

import com.at.arknet.export.marketing.entity.AdItem;
import com.at.arknet.export.marketing.entity.AdRewardSummary;

import androidx.fragment.app.FragmentManager;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MarketingAdConnectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the reward path and every other value the no-reward path; create keeps this choice
     * in each copy.
     */
    public final int variant;

    public final MarketingTracker tracker;
    public final FragmentManager fragmentManager;
    public final AdItem adItem;

    public MarketingAdConnectionContinuation(MarketingTracker tracker, FragmentManager fragmentManager, AdItem adItem, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.tracker = tracker;
        this.fragmentManager = fragmentManager;
        this.adItem = adItem;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both branches do the same thing: build a new instance through create with the supplied
        // continuation, then run it at once with the unit value.
        int v = this.variant;
        switch(v) {
            case 0: {
                ((MarketingAdConnectionContinuation)this.create(((CoroutineScope)first), ((Continuation)second))).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((MarketingAdConnectionContinuation)this.create(((CoroutineScope)first), ((Continuation)second))).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy's variant is set to 0 or 1, so any non-zero variant becomes 1.
        switch(this.variant) {
            case 0: {
                return new MarketingAdConnectionContinuation(this.tracker, this.fragmentManager, this.adItem, continuation, 0);
            }
            default: {
                return new MarketingAdConnectionContinuation(this.tracker, this.fragmentManager, this.adItem, continuation, 1);
            }
        }
    }

    // Variant 0 shows the ad with its reward details, any other variant shows it without a reward.
    @Override
    public final Object invokeSuspend(Object result) {
        int v = this.variant;
        FragmentManager fragmentManager = this.fragmentManager;
        MarketingTracker tracker = this.tracker;
        AdItem adItem = this.adItem;
        switch(v) {
            case 0: {
                // Rethrows if the resumed result is a failure, before any dialog is built.
                ResultKt.throwOnFailure(result);
                // Skips the dialog when the tracker says this manager has already shown it.
                if(!tracker.isAlreadyShown(fragmentManager)) {
                    AdRewardSummary reward = adItem.getReward();
                    // A null reward leaves valueUnit null, so both value and unit fall back to
                    // empty strings below.
                    Pair<String, String> valueUnit = reward == null ? null : reward.displayValueUnit();
                    String adId = adItem.getAdId();
                    String name = adItem.getName();
                    String assetUrl = adItem.getAssetUrl();
                    String mediaKind = adItem.getMediaKind();
                    String contentType = adItem.getContentType();
                    String jumpUrl = adItem.getJumpUrl();
                    int browseDurationSec = adItem.getBrowseDurationSec();
                    String rewardMode = adItem.getRewardMode();
                    String unit = "";
                    // value comes from valueUnit.first and unit from valueUnit.second, and each
                    // null becomes "". For example, a pair of "10" and null passes "10" and "".
                    String value = valueUnit == null ? null : valueUnit.getFirst();
                    if(value == null) {
                        value = "";
                    }
                    if(valueUnit != null && valueUnit.getSecond() != null) {
                        unit = valueUnit.getSecond();
                    }
                    // The dialog tag joins a fixed prefix with the ad id, so each ad gets its own
                    // tag.
                    AdRequests.newInstance(adId, name, assetUrl, mediaKind, contentType, jumpUrl, browseDurationSec, rewardMode, value, unit).show(fragmentManager, "MarketingAdConnection_" + adItem.getAdId());
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                if(!tracker.isAlreadyShown(fragmentManager)) {
                    // Passes the same fields as the reward path, except that reward mode is "none"
                    // and value and unit are null rather than empty strings.
                    AdRequests.newInstance(adItem.getAdId(), adItem.getName(), adItem.getAssetUrl(), adItem.getMediaKind(), adItem.getContentType(), adItem.getJumpUrl(), adItem.getBrowseDurationSec(), "none", null, null).show(fragmentManager, "MarketingAdConnection_" + adItem.getAdId());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
