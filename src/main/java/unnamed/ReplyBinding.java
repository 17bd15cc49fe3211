/*
 * Binding of the ticket detail screen (activity_ticket_detail): the ticket's title and status, its
 * replies, the reply input and the screenshot and send buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.at.arknetdefault.R;

public final class ReplyBinding implements BaseViewBinding {
    public final LinearLayout rootView;
    public final EditText inputEdit;
    public final TextView titleView;
    public final TextView statusView;
    public final LinearLayout replyList;
    /**
     * Typed as plain View, so the layout may use any view class for these two buttons.
     */
    public final View screenshotButton;
    public final View sendButton;

    /**
     * Looks up each view of activity_ticket_detail once by id; an id missing from the layout
     * leaves its field null.
     */
    public ReplyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.inputEdit = rootView.findViewById(R.id.inputEdit);
        this.titleView = rootView.findViewById(R.id.tvTicketTitle);
        this.statusView = rootView.findViewById(R.id.tvTicketStatus);
        this.replyList = rootView.findViewById(R.id.ticketReplies);
        this.screenshotButton = rootView.findViewById(R.id.btnTicketScreenshot);
        this.sendButton = rootView.findViewById(R.id.btnTicketSend);
    }

    /**
     * Inflates with no parent, so the inflater builds no layout params for the root; the root is
     * cast to LinearLayout, so any other root class throws ClassCastException.
     */
    public static ReplyBinding inflate(LayoutInflater inflater) {
        return new ReplyBinding((LinearLayout) inflater.inflate(R.layout.activity_ticket_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
