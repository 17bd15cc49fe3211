/*
 * Copy of a row holder of the player settings list (Media3 PlayerControlView's SettingViewHolder)
 * for exo_styled_settings_list_item: a title, a subtitle and an icon.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.at.arknetdefault.R;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final PlayerControlView owner;
    public final TextView mainTextView;
    public final TextView subTextView;
    public final ImageView iconView;

    public SettingViewHolder(PlayerControlView owner, View itemView) {
        super(itemView);
        this.owner = owner;
        mainTextView = itemView.findViewById(R.id.exo_main_text);
        subTextView = itemView.findViewById(R.id.exo_sub_text);
        iconView = itemView.findViewById(R.id.exo_icon);
    }
}
