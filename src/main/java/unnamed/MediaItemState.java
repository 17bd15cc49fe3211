/* What a media tile needs to answer a tap: the picked set and the list the tile belongs to. */
package unnamed;

import java.util.List;

public final class MediaItemState {
    public final MediaSelection controller;
    public final List<SelectableItem> items;

    public MediaItemState(MediaSelection controller, List<SelectableItem> items) {
        this.controller = controller;
        this.items = items;
    }
}
