/* An unmodifiable list of the given elements. */
package unnamed;

import java.util.List;

import okhttp3.internal.Util;

public final class ly3 {
    private ly3() {
    }

    public static List k(Object... elements) {
        return Util.immutableListOf(elements);
    }
}
