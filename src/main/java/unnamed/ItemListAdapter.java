/* A list whose row click hands the clicked item to onItemClick. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemListAdapter {
    public final Function1<ListItem, Unit> onItemClick;

    public ItemListAdapter(Function1<ListItem, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
