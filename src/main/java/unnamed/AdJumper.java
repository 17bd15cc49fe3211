/*
 * Targets that an ad click may open directly, without the in-app jump screen. The app start hands
 * over the configured list, which replaces the previous one.
 */
package unnamed;

import android.app.Application;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AdJumper {
    public static volatile Set<String> bypassTargets = Collections.emptySet();

    private AdJumper() {
    }

    public static void bypass(Application app, List<?> targets) {
        Set<String> set = new LinkedHashSet<>();
        for (Object target : targets) {
            if (target != null) {
                set.add(target.toString());
            }
        }
        bypassTargets = Collections.unmodifiableSet(set);
    }
}
