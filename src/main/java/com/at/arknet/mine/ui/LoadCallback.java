/*
 * The mine screens' loads (FAQ, notification list and detail, ticket detail): an answer that
 * succeeded with data is handed to show on the main thread; anything else shows the load-failed toast.
 */
package com.at.arknet.mine.ui;

import android.app.Activity;

import com.at.arknet.api.ApiResponse;
import com.at.arknetdefault.R;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AppUtils;

public final class LoadCallback<T> implements Callback<ApiResponse<T>> {
    private final Activity activity;
    private final Consumer<T> show;

    public LoadCallback(Activity activity, Consumer<T> show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        ApiResponse<T> body = response.body();
        activity.runOnUiThread(() -> {
            if (!response.isSuccessful() || body == null || !body.success() || body.getData() == null) {
                failed();
                return;
            }
            show.accept(body.getData());
        });
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        activity.runOnUiThread(this::failed);
    }

    private void failed() {
        AppUtils.showToast(activity.getString(R.string.mine_load_failed));
    }
}
