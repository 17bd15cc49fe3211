/*
 * A ticket's detail page (route /mine/ticket/detail, extra_ticket_id) with the reply box: the ticket
 * and its replies load from the API. The send button asks in a ConfirmDialog (ClickActionListener
 * code 28, submitTicketAction); picked screenshots go out with the typed text through ActionLambda
 * kind 17. A screenshot reply is rate limited: within SEND_INTERVAL_MS of the last reply sent it is
 * refused (canSend); a text reply is not. A reply goes to the API; an accepted one is kept in order
 * and the ticket reloads, and a refused one shows the server's message.
 */
package com.at.arknet.mine.ui.ticket;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import com.at.arknet.api.ApiResponse;
import com.at.arknet.mine.ui.LoadCallback;
import com.at.arknetdefault.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ActionLambda;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.ConfirmDialog;
import unnamed.NetworkClient;
import unnamed.ReplyBinding;
import unnamed.Ticket;
import unnamed.TicketApi;
import unnamed.TicketDraft;

public final class TicketDetailActivity extends BaseActivity {
    public static final long SEND_INTERVAL_MS = 3000L;

    /**
     * The loaded ticket; null until it has loaded.
     */
    public Ticket ticket;
    public long lastSendAt;
    public final List<TicketDraft> sentReplies = new ArrayList<>();
    /**
     * Set once the user confirmed the reply in the confirm dialog, so a second tap cannot send it twice;
     * cleared once that reply is answered or not sent.
     */
    public boolean submitting;

    @Override
    public ViewBinding createBinding() {
        return ReplyBinding.inflate(getLayoutInflater());
    }

    private ActivityResultLauncher<String> screenshotPicker;

    @Override
    public void initViews(Bundle savedInstanceState) {
        ReplyBinding reply = (ReplyBinding) binding;
        titleBar.setTitle(getString(R.string.mine_ticket_detail_title)).showBack();
        screenshotPicker = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
                picked -> new ActionLambda(17, this).invoke(picked));
        reply.screenshotButton.setOnClickListener(v -> screenshotPicker.launch("image/*"));
        reply.sendButton.setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.mine_ticket_reply_confirm),
                    getString(R.string.mine_ticket_reply_send));
            dialog.confirmButton.setOnClickListener(new ClickActionListener(dialog, this));
            dialog.show();
        });
    }

    /* Loads the ticket of extra_ticket_id with its replies and shows them. */
    @Override
    public void initData() {
        String id = getIntent().getStringExtra("extra_ticket_id");
        NetworkClient.instance.create(TicketApi.class).detail(id).enqueue(new LoadCallback<>(this, data -> {
            ticket = data;
            showTicket();
        }));
    }

    private void showTicket() {
        ReplyBinding reply = (ReplyBinding) binding;
        reply.titleView.setText(ticket.title);
        reply.statusView.setText(ticket.status);
        reply.replyList.removeAllViews();
        for (TicketDraft draft : ticket.replies != null ? ticket.replies : new ArrayList<TicketDraft>()) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_promo, reply.replyList, false);
            int images = draft.images != null ? draft.images.size() : 0;
            row.setText(images == 0 ? draft.content : draft.content + "  [" + images + "]");
            reply.replyList.addView(row);
        }
    }

    public static boolean isClosed(Ticket ticket) {
        return "closed".equalsIgnoreCase(ticket.status);
    }

    public boolean canSend() {
        return System.currentTimeMillis() - lastSendAt >= SEND_INTERVAL_MS;
    }

    public void sendReply(TicketDraft draft) {
        lastSendAt = System.currentTimeMillis();
        NetworkClient.instance.create(TicketApi.class).reply(ticket.id, draft).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                ApiResponse<Object> body = response.body();
                runOnUiThread(() -> {
                    submitting = false;
                    if (response.isSuccessful() && body != null && body.success()) {
                        sentReplies.add(draft);
                        initData();
                    } else {
                        AppUtils.showToast(body != null && body.getMsg() != null ? body.getMsg() : "HTTP " + response.code());
                    }
                });
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable error) {
                runOnUiThread(() -> {
                    submitting = false;
                    AppUtils.showToast(String.valueOf(error.getMessage()));
                });
            }
        });
    }

    /*
     * The picked screenshots as URIs: a Uri stays as it is, a string with a scheme is parsed, and
     * any other string is taken as a file path. Null entries are skipped.
     */
    public static ArrayList<Uri> toUris(List<?> picked) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object item : picked) {
            if (item instanceof Uri) {
                uris.add((Uri) item);
            } else if (item != null) {
                String text = item.toString();
                uris.add(text.contains("://") ? Uri.parse(text) : Uri.fromFile(new File(text)));
            }
        }
        return uris;
    }

    /*
     * Sends the reply typed in the reply box (confirmed in the confirm dialog) and empties the box; an
     * empty reply, or one before the ticket has loaded, is not sent.
     */
    public void submitTicketAction() {
        if (ticket == null) {
            submitting = false;
            return;
        }
        ReplyBinding reply = (ReplyBinding) binding;
        String content = reply.inputEdit.getText().toString().trim();
        if (!content.isEmpty()) {
            sendReply(new TicketDraft(content, new ArrayList<>()));
            reply.inputEdit.setText("");
        } else {
            submitting = false;
        }
    }
}
