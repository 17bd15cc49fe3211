/*
 * The FAQ screen (route /mine/faq): the questions loaded from the API, each row expanding to its
 * answer; tapping the answer opens the question's detail page through ActionDispatcher kind 5.
 * Feedback counts kept in the old "faq_feedback" preferences move under faq_feedback.<id> in the
 * app's settings when it opens (ActionDispatcher kind 6).
 */
package com.at.arknet.mine.ui.faq;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.at.arknet.api.ApiResponse;
import com.at.arknet.mine.ui.LoadCallback;
import com.at.arknetdefault.R;
import com.melancholy.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import unnamed.ActionDispatcher;
import unnamed.ExpandableAdapter;
import unnamed.FaqQuestion;
import unnamed.NetworkClient;

public final class FaqActivity extends AppCompatActivity {
    static final String OLD_FEEDBACK_PREFS = "faq_feedback";

    public interface Api {
        @GET("api/v1/faq/list")
        Call<ApiResponse<List<FaqQuestion>>> list();
    }

    public final List<FaqQuestion> questions = new ArrayList<>();
    public final ExpandableAdapter adapter = new ExpandableAdapter(questions);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getString(R.string.mine_faq_title)).showBack();
        SharedPreferences oldFeedback = getSharedPreferences(OLD_FEEDBACK_PREFS, MODE_PRIVATE);
        if (!oldFeedback.getAll().isEmpty()) {
            new ActionDispatcher(6).invoke(oldFeedback);
            oldFeedback.edit().clear().apply();
        }
        adapter.openAction = new ActionDispatcher(this);
        RecyclerView list = findViewById(R.id.rvFaq);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        NetworkClient.instance.create(Api.class).list().enqueue(new LoadCallback<>(this, data -> {
            questions.clear();
            questions.addAll(data);
            adapter.notifyDataSetChanged();
        }));
    }
}
