/*
 * Long-click handler tied to a LongClickSource. It reports the event as unhandled, so it is left
 * for the view's other handling; the kind argument is not stored.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final LongClickSource source;

    public ItemLongClickListener(LongClickSource source, int kind) {
        this.source = source;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ItemListener listener = this.source.itemListener;
        // The long click is never consumed.
        return false;
    }
}
