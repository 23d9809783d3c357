package com.taltelio.legend.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.knowledge.R;
import com.taltelio.legend.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Knowledge search results as ActivityUtil.launchSearchResult opens them (extra "keywords"). */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    private static final String SEARCH = "/legend/app/zhidao/question/search";
    @Rule
    public final AppTestServer rule = new AppTestServer();

    private SearchResultActivity open() {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(rule.app, SearchResultActivity.class).putExtra("keywords", "刹车")).setup().get();
    }

    private static int rows(RecyclerView list) {
        return ((BaseRecyclerListAdapter<?, ?>) list.getAdapter()).getDataList().size();
    }

    @Test
    public void listsTheQuestionsFoundForTheKeywords() throws Exception {
        rule.server.put(SEARCH, JsonParser.parseString(
                "{\"content\":[{\"id\":1,\"content\":\"刹车异响\"},{\"id\":2,\"content\":\"刹车变软\"}]}"));
        SearchResultActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.mListRecyclerView);
        AppTestServer.waitFor(() -> rows(list) == 2);

        StandInServer.Request request = rule.server.requests(SEARCH).get(0);
        assertEquals("刹车", request.query.get("con"));
        assertEquals("1", request.query.get("page"));
        assertEquals(2, rows(list));
    }

    @Test
    public void scrollingToTheEndOfAFullPageLoadsTheNextPage() throws Exception {
        StringBuilder page = new StringBuilder("{\"content\":[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"content\":\"问题").append(i).append("\"}");
        }
        rule.server.put(SEARCH, JsonParser.parseString(page.append("]}").toString()));
        SearchResultActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.mListRecyclerView);
        AppTestServer.waitFor(() -> rows(list) == 10);

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestServer.waitFor(() -> rows(list) == 20);

        assertEquals(2, rule.server.requests(SEARCH).size());
        assertEquals("2", rule.server.requests(SEARCH).get(1).query.get("page"));
        assertEquals(20, rows(list));
    }

    @Test
    public void anEmptyFirstPageOffersToAskTheQuestion() throws Exception {
        rule.server.put(SEARCH, JsonParser.parseString("{\"content\":[]}"));
        SearchResultActivity activity = open();
        View panel = activity.findViewById(R.id.llNoSearchResult);
        AppTestServer.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("刹车", ((TextView) activity.findViewById(R.id.searchInput)).getText().toString());

        activity.findViewById(R.id.openWarehouseButton).performClick();
        assertEquals(CreateIssueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
