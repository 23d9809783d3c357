package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.taltelio.legend.R;
import com.taltelio.legend.fragment.VideoHistoryFragment;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theHistoryScreenHostsTheWatchedVideos() {
        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoHistoryActivity.class)).setup().get();

        assertEquals("记录", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.imagesContainer));
        assertEquals(VideoHistoryFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.imagesContainer).getClass());
    }

    @Test
    public void theRecordsAreListedUnderTheirTimeAndATappedOneOpensTheVideoWhereItWasLeft() throws Exception {
        server.put("/legend/app/zhidao/topic/video/records", JsonParser.parseString("["
                + "{\"timeTag\":\"今天\",\"userBrowseRecordVOList\":[{\"docId\":3,\"docTitle\":\"刹车保养\",\"docPosition\":\"130\",\"docPositionStr\":\"02:10\"}]},"
                + "{\"timeTag\":\"更早\",\"userBrowseRecordVOList\":[{\"docId\":4,\"docTitle\":\"空调清洗\",\"docPosition\":\"5\",\"docPositionStr\":\"00:05\"}]}]"));
        // as the video library opens it
        ActivityUtil.launchVideoHistory(RuntimeEnvironment.getApplication());
        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ScreenTestServer.waitFor(() -> Screens.shown(activity, "空调清洗") != null);

        assertNotNull(Screens.shown(activity, "更早"));
        assertNotNull(Screens.shown(activity, "已看至 02:10"));
        ScreenTestServer.click(((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(3, video.getIntExtra("id", 0));
        assertEquals("130", video.getStringExtra("position"));
    }
}
