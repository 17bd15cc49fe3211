/*
 * Remembers which connection ads were shown: isAlreadyShown answers true for an ad id shown before in
 * this process (or whose dialog is still up), and otherwise marks it shown, so each ad shows once.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MarketingTracker {
    public static final Set<String> shownIds = Collections.synchronizedSet(new HashSet<>());
    public final String adId;

    public MarketingTracker(String adId) {
        this.adId = adId;
    }

    public boolean isAlreadyShown(FragmentManager scope) {
        if (scope.findFragmentByTag("MarketingAdConnection_" + adId) != null) {
            return true;
        }
        return !shownIds.add(adId);
    }
}
