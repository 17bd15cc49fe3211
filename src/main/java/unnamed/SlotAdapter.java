/* A list of access slots whose slot click hands the clicked slot to onItemClick. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SlotAdapter {
    public final Function1<SlotItem, Unit> onItemClick;

    public SlotAdapter(Function1<SlotItem, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
