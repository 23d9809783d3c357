package com.taltelio.legend.knowledge.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.knowledge.R;
import com.taltelio.legend.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Knowledge search results as ActivityUtil.launchSearchResult opens them (extra "keywords"). */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    @Rule
    public final KnowledgeServerRule rule = new KnowledgeServerRule();

    private SearchResultActivity open() {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(rule.app, SearchResultActivity.class).putExtra("keywords", "刹车")).setup().get();
    }

    @Test
    public void listsTheQuestionsFoundForTheKeywords() throws Exception {
        rule.server.put("/legend/app/zhidao/question/search", JsonParser.parseString(
                "{\"content\":[{\"id\":1,\"content\":\"刹车异响\"},{\"id\":2,\"content\":\"刹车变软\"}]}"));
        SearchResultActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.mListRecyclerView);
        KnowledgeServerRule.waitFor(() -> ((BaseRecyclerListAdapter<?, ?>) list.getAdapter()).getDataList().size() == 2);

        StandInServer.Request request = rule.server.requests("/legend/app/zhidao/question/search").get(0);
        assertEquals("刹车", request.query.get("con"));
        assertEquals("1", request.query.get("page"));
        assertEquals(2, ((BaseRecyclerListAdapter<?, ?>) list.getAdapter()).getDataList().size());
    }

    @Test
    public void anEmptyFirstPageShowsTheNoResultPanel() throws Exception {
        rule.server.put("/legend/app/zhidao/question/search", JsonParser.parseString("{\"content\":[]}"));
        SearchResultActivity activity = open();
        View panel = activity.findViewById(R.id.llNoSearchResult);
        KnowledgeServerRule.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("刹车", ((TextView) activity.findViewById(R.id.searchInput)).getText().toString());
    }
}
