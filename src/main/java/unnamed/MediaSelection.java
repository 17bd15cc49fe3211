/*
 * The media picked so far. confirmSelect answers a tap on a tile: 1 when a picked item was removed,
 * 0 when an item was added, -1 when the pick was refused because maxCount items are picked.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MediaSelection {
    public final Context context;
    public final int maxCount;
    public final List<SelectableItem> selected = new ArrayList<>();

    public MediaSelection(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    public int confirmSelect(SelectableItem item, boolean isSelected) {
        if (isSelected) {
            selected.remove(item);
            return 1;
        }
        if (selected.size() >= maxCount) {
            return -1;
        }
        selected.add(item);
        return 0;
    }

    public Context hostContext() {
        return context;
    }
}
