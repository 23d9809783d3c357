package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theVideoShowsAndALikeIsSentOnce() throws Exception {
        Map<String, Object> video = new HashMap<>();
        video.put("id", 12);
        video.put("title", "刹车片更换");
        video.put("summary", "前轮刹车片的更换步骤");
        video.put("keywords", Collections.singletonList("刹车"));
        server.put("/legend/app/zhidao/topic/getTopicVideoDetail", video);
        Map<String, Object> format = new HashMap<>();
        format.put("pixelName", "高清");
        format.put("url", "http://127.0.0.1/video/12.mp4");
        server.put("/legend/app/zhidao/topic/getPixelTopicUrl", Collections.singletonList(format));
        server.put("/legend/app/zhidao/topic/praise", "ok");
        // as a video list row opens it (launchVideoDetail)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("id", 12);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.video_title);
        ScreenTestServer.waitFor(() -> "刹车片更换".contentEquals(title.getText()));
        assertEquals("刹车片更换", title.getText().toString());

        ScreenTestServer.click(activity.findViewById(R.id.like_layout));
        ScreenTestServer.waitFor(() -> activity.findViewById(R.id.like_btn).isSelected());
        ScreenTestServer.click(activity.findViewById(R.id.like_layout));

        assertTrue(activity.findViewById(R.id.like_btn).isSelected());
        assertEquals(1, server.requests("/legend/app/zhidao/topic/praise").size());
        assertEquals("12", server.requests("/legend/app/zhidao/topic/praise").get(0).query.get("bookId"));
    }
}
