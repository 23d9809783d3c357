package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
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

    @Test
    public void eachTopicKeepsItsPageWhenTheScreenIsRecreated() throws Exception {
        server.put("/legend/app/zhidao/topic/video/category", Arrays.asList(category(3, "保养"), category(4, "维修"), category(5, "美容")));
        ActivityController<VideoListActivity> screen = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)).setup();
        ScreenTestServer.waitFor(() -> ((TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabCount() == 4);

        screen.recreate();
        TabLayout tabs = screen.get().findViewById(R.id.tab_layout);
        ScreenTestServer.waitFor(() -> tabs.getTabCount() == 4);
        ViewPager pager = screen.get().findViewById(R.id.view_pager);
        pager.setCurrentItem(3, false);

        assertEquals("美容", tabs.getTabAt(3).getText().toString());
        assertEquals(5, ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getArguments().getInt("catId"));
    }

    private static Map<String, Object> category(int id, String name) {
        Map<String, Object> category = new HashMap<>();
        category.put("id", id);
        category.put("name", name);
        return category;
    }
}
