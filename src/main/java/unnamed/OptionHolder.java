/* Row view of an OptionListAdapter: one text line. */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public OptionHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
