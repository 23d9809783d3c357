package com.taltelio.legend.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.knowledge.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The knowledge search as the knowledge tab opens it (no extras): hot tags, live hints, results. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeSearchActivityTest {
    private static final String HINTS = "/legend/app/zhidao/question/search/hot";
    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void typedWordsShowHintsAndSearchOpensTheResults() throws Exception {
        rule.server.put("/legend/app/zhidao/question/hotTag", JsonParser.parseString("[\"刹车\",\"空调\"]"));
        rule.server.put(HINTS, JsonParser.parseString("[{\"id\":1,\"content\":\"刹车异响\"},{\"id\":2,\"content\":\"刹车变软\"}]"));
        KnowledgeSearchActivity activity = Robolectric.buildActivity(KnowledgeSearchActivity.class,
                new Intent(rule.app, KnowledgeSearchActivity.class)).setup().get();
        ViewGroup tags = activity.findViewById(R.id.tag_view);
        AppTestServer.waitFor(() -> tags.getChildCount() == 2);
        assertEquals("空调", ((TextView) tags.getChildAt(1)).getText().toString());

        ((EditText) activity.findViewById(R.id.knowledge_search_edit)).setText("刹车");
        ListView list = activity.findViewById(R.id.mListView);
        AppTestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("刹车", rule.server.requests(HINTS).get(0).query.get("con"));
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.btn_search).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("刹车", results.getStringExtra("keywords"));
    }
}
