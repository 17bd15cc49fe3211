/* Binding of the ticket detail screen: its root and the reply input. */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class ReplyBinding implements BaseViewBinding {
    public final LinearLayout rootView;
    public final EditText inputEdit;

    public ReplyBinding(LinearLayout rootView, EditText inputEdit) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
    }

    public static ReplyBinding inflate(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(inflater.getContext());
        input.setHint(com.at.arknetdefault.R.string.mine_ticket_reply_hint);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ReplyBinding(root, input);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
