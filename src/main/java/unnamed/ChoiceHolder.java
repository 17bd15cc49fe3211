/* Row view of a ChoiceAdapter: one text line, selected when it is the chosen row. */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChoiceHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public ChoiceHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
