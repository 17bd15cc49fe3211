/* A list of entries whose row click hands the clicked entry to onItemClick. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EntryClickHost {
    public final Function1<EntryItem, Unit> onItemClick;

    public EntryClickHost(Function1<EntryItem, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
