/*
 * Copy of a row holder of the player settings list (Media3 PlayerControlView's SettingViewHolder,
 * named ki2 here) for exo_styled_settings_list_item: a title (a), a subtitle (b) and an icon (c).
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.at.arknetdefault.R;

public final class ki2 extends RecyclerView.ViewHolder {
    public final PlayerControlView owner;
    public final TextView a;
    public final TextView b;
    public final ImageView c;

    public ki2(PlayerControlView owner, View itemView) {
        super(itemView);
        this.owner = owner;
        a = itemView.findViewById(R.id.exo_main_text);
        b = itemView.findViewById(R.id.exo_sub_text);
        c = itemView.findViewById(R.id.exo_icon);
    }
}
