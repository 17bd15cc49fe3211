/*
 * Taps on TicketScreenshotAdapter's tiles, picked by kind: 0 - a screenshot tile (the adapter's
 * first callback), 1 - its delete button (the second callback), each told the tile's current
 * position; 2 - the add tile (the adapter's host).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScreenshotClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final TicketScreenshotAdapter adapter;
    public final int kind;

    public ScreenshotClickListener(RecyclerView.ViewHolder holder, TicketScreenshotAdapter adapter, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            ((ScreenshotHost) adapter.first).onAddScreenshot();
            return;
        }
        // The position is read at tap time, as earlier deletions move the tiles.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ScreenshotCallback callback = (ScreenshotCallback) (kind == 0 ? adapter.second : adapter.third);
        callback.onScreenshot(position);
    }
}
