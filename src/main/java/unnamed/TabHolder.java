/* One tab of a TabAdapter strip: its title text. */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TabHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TabHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
