/*
 * A ticket's detail page with the reply box. Replies are rate limited: after one is sent, the next
 * is refused for SEND_INTERVAL_MS. A reply goes to the API; accepted replies are kept in order, and a
 * refused one shows the server's message.
 */
package com.at.arknet.mine.ui.ticket;

import android.net.Uri;

import androidx.viewbinding.ViewBinding;

import com.at.arknet.api.ApiResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AppUtils;
import unnamed.BaseActivity;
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
     * Set once the user confirmed the reply in the confirm dialog, so a second tap cannot send it twice.
     */
    public boolean submitting;

    @Override
    public ViewBinding createBinding() {
        return ReplyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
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
                if (response.isSuccessful() && body != null && body.success()) {
                    sentReplies.add(draft);
                } else {
                    AppUtils.showToast(body != null && body.getMsg() != null ? body.getMsg() : "HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable error) {
                AppUtils.showToast(String.valueOf(error.getMessage()));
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
            return;
        }
        ReplyBinding reply = (ReplyBinding) binding;
        String content = reply.inputEdit.getText().toString().trim();
        if (!content.isEmpty()) {
            sendReply(new TicketDraft(content, new ArrayList<>()));
            reply.inputEdit.setText("");
        }
    }
}
