/*
 * The user's ticket list, loaded page by page (PAGE_SIZE tickets a page) from the API. Pull to
 * refresh reloads the first page; scrolling to the end loads the next page until all `total`
 * tickets are shown (CallbackAdapter kind 9, ActivityTask kind 4). Tapping a ticket opens its
 * detail page.
 */
package com.at.arknet.mine.ui.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.at.arknetdefault.R;
import com.melancholy.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionLambda;
import unnamed.ActivityTask;
import unnamed.AppUtils;
import unnamed.CallbackAdapter;
import unnamed.CoroutineLauncher;
import unnamed.RouterLog;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.Ticket;

public final class TicketListActivity extends AppCompatActivity {
    public static final int PAGE_SIZE = 20;

    /** The tickets shown, in the server's order. */
    public final List<Ticket> tickets = new ArrayList<>();
    /** How many tickets the server holds in all. */
    public int total;
    /** The last page loaded (1-based); 0 before the first. */
    public int page;
    /** True while a page is loading. */
    public boolean loading;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new TicketAdapter();
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.mine_ticket_list_title)).showBack();
        RecyclerView list = findViewById(R.id.rvTickets);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshLayout = findViewById(R.id.ticketRefresh);
        CallbackAdapter pages = new CallbackAdapter(9, this);
        refreshLayout.setOnRefreshListener(pages);
        refreshLayout.setOnLoadMoreListener(pages);
        reload();
    }

    public SmartRefreshLayout refreshLayout() {
        return refreshLayout;
    }

    /** Loads the first page again; the list is replaced when it arrives. */
    public void reload() {
        loading = true;
        refreshLayout.resetNoMoreData();
        CoroutineLauncher.launch(AppUtils.scopeOf(this), null, new ActivityTask(this, 1, null, 4), 3);
    }

    /** Shows a loaded page: page 1 replaces the list, later pages add to it. */
    public void onPageLoaded(int loadedPage, List<Ticket> items, int totalCount) {
        if (loadedPage == 1) {
            tickets.clear();
        }
        tickets.addAll(items);
        total = totalCount;
        page = loadedPage;
        loading = false;
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        if (tickets.size() >= total) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /** A page failed to load: the list stays as it was and the error is shown. */
    public void onPageFailed(String message) {
        loading = false;
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        AppUtils.showToast(message != null ? message : getString(R.string.mine_ticket_list_load_failed));
    }

    public void openTicket(Ticket ticket) {
        if (!Router.initialized) {
            RouterLog.error("Router::Init::Invoke init(context) first!");
            return;
        }
        RouteRequest request = Router.build("/mine/ticket/detail");
        request.withString("extra_ticket_id", ticket.id);
        RouteRequest.navigate(request, this, 3);
    }

    /** One row per ticket: its title and status; a tap opens it (ActionLambda 18). */
    private final class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_list, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Ticket ticket = tickets.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvTicketTitle)).setText(ticket.title);
            ((TextView) holder.itemView.findViewById(R.id.tvTicketStatus)).setText(ticket.status);
            holder.itemView.setOnClickListener(v -> new ActionLambda(18, TicketListActivity.this).invoke(ticket));
        }

        @Override
        public int getItemCount() {
            return tickets.size();
        }
    }
}
