/* The shared empty read-only list. */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class km0 {
    public static final List j = CollectionsKt.emptyList();

    private km0() {
    }
}
