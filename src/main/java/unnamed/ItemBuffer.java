/*
 * Pairs a ConnectionSource with a mutable list of items that starts out empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer {
    public final ConnectionSource source;
    public final ArrayList items = new ArrayList();

    public ItemBuffer(ConnectionSource connectionSource) {
        this.source = connectionSource;
    }
}
