/*
 * A list row for one entry; a tap on it tells the host through the holder's listener, which may
 * be unset.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EntryViewHolder extends RecyclerView.ViewHolder {
    public Listener listener;

    public EntryViewHolder(View itemView) {
        super(itemView);
    }

    /* The screen that opens an entry. */
    public interface Host {
        void onEntryClicked();
    }

    public static final class Listener {
        public final Host host;

        public Listener(Host host) {
            this.host = host;
        }
    }
}
