/*
 * The user's promotions (route "/member/promo/manage"): the promo codes the account holds with
 * their awards, loaded from the API. Pull to refresh loads them again (CallbackAdapter kind 10). A
 * promotion with an award opens its award screen.
 */
package com.at.arknet.member.promo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknet.api.ApiResponse;
import com.at.arknetdefault.R;
import com.melancholy.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import unnamed.AppUtils;
import unnamed.CallbackAdapter;
import unnamed.NetworkClient;

public final class PromoManageActivity extends AppCompatActivity {

    /**
     * Retrofit builds this interface anew on each loadData call; list answers with the account's
     * promotions inside the ApiResponse envelope.
     */
    public interface Api {
        @GET("api/v1/promo/list")
        Call<ApiResponse<List<PromoItem>>> list();
    }

    /** One promotion: its code and what it awards. */
    public static final class PromoItem {
        public final String code;
        public final String award;

        public PromoItem(String code, String award) {
            this.code = code;
            this.award = award;
        }
    }

    /**
     * Holds only the latest successful answer: show clears it before adding, so a reload never
     * duplicates rows.
     */
    public final List<PromoItem> promos = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private LinearLayout promoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_manage);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.member_promo_manage_title)).showBack();
        promoList = findViewById(R.id.promoList);
        refreshLayout = findViewById(R.id.promoRefresh);
        refreshLayout.setOnRefreshListener(new CallbackAdapter(10, this));
        // The first load passes false, so no refresh indicator is finished when it ends.
        loadData(false);
    }

    /** Loads the promotions; refresh tells that a pull to refresh asked for it and ends when they arrive. */
    public void loadData(boolean refresh) {
        // Retrofit answers on its own thread here; the answer is shown on the main thread.
        NetworkClient.instance.create(Api.class).list().enqueue(new Callback<ApiResponse<List<PromoItem>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<PromoItem>>> call, Response<ApiResponse<List<PromoItem>>> response) {
                // Both show and failed touch views and promos, so each answer is moved to the main
                // thread first.
                runOnUiThread(() -> show(call, response));
            }

            private void show(Call<ApiResponse<List<PromoItem>>> call, Response<ApiResponse<List<PromoItem>>> response) {
                ApiResponse<List<PromoItem>> body = response.body();
                // Three cases fail: a non-2xx status, an empty body, or an envelope that is not a
                // success. The message is the server's msg when a body exists, else for example
                // "HTTP 500".
                if (!response.isSuccessful() || body == null || !body.success()) {
                    failed(new java.io.IOException(body != null ? body.getMsg() : "HTTP " + response.code()));
                    return;
                }
                promos.clear();
                // A null data list leaves promos empty, which later shows the single empty row.
                if (body.getData() != null) {
                    promos.addAll(body.getData());
                }
                showPromos();
                // refresh is the loadData argument captured by this callback; only a pull to
                // refresh has an indicator to end.
                if (refresh) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<PromoItem>>> call, Throwable t) {
                runOnUiThread(() -> failed(t));
            }

            private void failed(Throwable t) {
                if (refresh) {
                    // Passing false marks the refresh as failed; promos and the rows of the
                    // previous load stay as they were.
                    refreshLayout.finishRefresh(false);
                }
                // The exception's own message wins; the load-failed string appears only when that
                // message is null.
                AppUtils.showToast(t.getMessage() != null ? t.getMessage() : getString(R.string.member_promo_load_failed));
            }
        });
    }

    private void showPromos() {
        // Rows are rebuilt from promos on every call, so old rows must go first.
        promoList.removeAllViews();
        for (PromoItem promo : promos) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_promo, promoList, false);
            // Code and award are joined by two spaces; a null award prints as nothing after the
            // code.
            row.setText(promo.code + "  " + (promo.award != null ? promo.award : ""));
            // Only a non-empty award makes the row clickable, so a row whose award is "" or null
            // opens nothing.
            if (promo.award != null && !promo.award.isEmpty()) {
                row.setOnClickListener(v -> startActivity(new Intent(this, PromoAwardActivity.class)
                        .putExtra("extra_promo_code", promo.code).putExtra("extra_promo_award", promo.award)));
            }
            promoList.addView(row);
        }
        // An empty list still shows one row, built from the same item layout but holding the empty
        // text.
        if (promos.isEmpty()) {
            TextView empty = (TextView) getLayoutInflater().inflate(R.layout.item_promo, promoList, false);
            empty.setText(R.string.member_promo_empty);
            promoList.addView(empty);
        }
    }
}
