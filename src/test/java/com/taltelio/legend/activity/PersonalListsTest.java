package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonParser;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.business.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的收藏 and 我的考试 as the personal page opens them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    private static RecyclerView shown(RecyclerView list, int rows) throws InterruptedException {
        ScreenTestServer.waitFor(() -> ((BaseRecyclerListAdapter<?, ?>) list.getAdapter()).getDataList().size() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void theUsersFavouritesAreListedAndACancelledOneLeaves() throws Exception {
        User user = new User();
        user.setUserId(7);
        com.taltelio.legend.business.util.SpUtil.INSTANCE.saveUser(user);
        screen.server.put("/legend/app/known/qryFavourite", JsonParser.parseString("{\"content\":["
                + "{\"id\":11,\"title\":\"刹车片更换\",\"type\":1,\"isFavourite\":true},"
                + "{\"id\":12,\"title\":\"机油标准\",\"type\":2,\"isFavourite\":true}]}"));
        screen.server.put("/legend/app/known/praise", "ok");
        MyCollectionListActivity activity = Robolectric.buildActivity(MyCollectionListActivity.class,
                new Intent(app, MyCollectionListActivity.class)).setup().get();
        RecyclerView list = shown(activity.findViewById(R.id.kl_data_list), 2);
        // each row wraps its content, so both fit on the screen
        assertEquals(2, list.getChildCount());
        assertEquals("7", screen.server.requests("/legend/app/known/qryFavourite").get(0).query.get("favouriteUserId"));

        ScreenTestServer.click(list.getChildAt(0).findViewById(R.id.taltelioDataCollect));
        shown(list, 1);

        assertEquals("11", screen.server.requests("/legend/app/known/praise").get(0).query.get("bookId"));
        assertEquals("机油标准", ((TextView) list.getChildAt(0).findViewById(R.id.taltelioDataTitle)).getText().toString());
    }

    @Test
    public void theExamsShowTheirScoreAndATappedOneOpensItsPage() throws Exception {
        screen.server.put("/legend/app/lms/room/exam/myExams", JsonParser.parseString("{\"content\":["
                + "{\"name\":\"机修初级\",\"userEndTimeStr\":\"2024-05-01\",\"userScore\":\"90\",\"isPass\":true,\"webUrl\":\"/exam/9\"},"
                + "{\"name\":\"钣金初级\",\"userScore\":\"50\",\"isPass\":false,\"webUrl\":\"/exam/10\"}]}"));
        MyGradeListActivity activity = Robolectric.buildActivity(MyGradeListActivity.class,
                new Intent(app, MyGradeListActivity.class)).setup().get();
        RecyclerView list = shown(activity.findViewById(R.id.kl_grade_list), 2);
        assertEquals(2, list.getChildCount());
        assertEquals("90分\n通过", ((TextView) list.getChildAt(0).findViewById(R.id.score)).getText().toString());

        ScreenTestServer.click(list.getChildAt(0));

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MyApplicationLike.getOnlineConfig() + "/exam/9", page.getStringExtra("webUrl"));
        assertEquals("机修初级", page.getStringExtra("title"));
    }
}
