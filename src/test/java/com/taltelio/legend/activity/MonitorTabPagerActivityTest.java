package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import com.taltelio.legend.server.AppTestServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.taltelio.legend.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 视频监控 as the personal page opens it: one tab per camera group, the server's choice in front. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTabPagerActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    private MonitorTabPagerActivity open() {
        return Robolectric.buildActivity(MonitorTabPagerActivity.class,
                new Intent(app, MonitorTabPagerActivity.class)).setup().get();
    }

    @Test
    public void theGroupsBecomeTabsWithTheChosenOneSelected() throws Exception {
        screen.server.put("/legend/app/monitor/userTabs", JsonParser.parseString(
                "[{\"id\":1,\"name\":\"前台\",\"select\":false},{\"id\":2,\"name\":\"车间\",\"select\":true}]"));
        screen.server.put("/legend/app/monitor/360/login", JsonParser.parseString(
                "{\"uid\":\"u1\",\"usid\":\"usid-1\",\"pushKey\":\"pk\",\"sessionToken\":\"st-1\"}"));
        MonitorTabPagerActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.monitor_tab_tabs);

        ScreenTestServer.waitFor(() -> tabs.getTabCount() == 2 && Qihoo360Camera.isTokenValid());

        assertEquals("前台", tabs.getTabAt(0).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        // The camera account the server signed in for the shop is handed to the camera SDK.
        assertEquals("st-1", Qihoo360Camera.getUserToken().getSessionToken());
    }

    @Test
    public void noGroupsShowsTheEmptyState() throws Exception {
        screen.server.put("/legend/app/monitor/userTabs", JsonParser.parseString("[]"));
        MonitorTabPagerActivity activity = open();
        TextView state = activity.findViewById(R.id.monitor_tab_state);

        ScreenTestServer.waitFor(() -> "暂无监控".contentEquals(state.getText()));

        assertEquals("暂无监控", state.getText().toString());
    }
}
