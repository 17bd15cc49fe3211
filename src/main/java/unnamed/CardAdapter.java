/* A list of cards whose card click hands the clicked card to onItemClick. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardAdapter {
    public final Function1<CardItem, Unit> onItemClick;

    public CardAdapter(Function1<CardItem, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
