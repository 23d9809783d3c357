package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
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
public class VideoListActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theTopicVideosHaveAnAllTabBeforeTheServersCategories() throws Exception {
        Map<String, Object> category = new HashMap<>();
        category.put("id", 3);
        category.put("name", "保养");
        server.put("/legend/app/zhidao/topic/video/category", Collections.singletonList(category));
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ScreenTestServer.waitFor(() -> tabs.getTabCount() == 2);

        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("保养", tabs.getTabAt(1).getText().toString());
    }
}
