/*
 * Member scopes of types that have no members of their own, by kind: 1 is a captured type's. A
 * throwing scope fails every lookup; otherwise lookups find nothing.
 */
package unnamed;

import java.util.Collections;

public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static ElementScope create(int kind, boolean throwing) {
        String owner = kind == 1 ? "captured type" : "error type " + kind;
        return name -> {
            if (throwing) {
                throw new IllegalStateException("No members in the scope of a " + owner + ": " + name);
            }
            return Collections.emptyList();
        };
    }
}
