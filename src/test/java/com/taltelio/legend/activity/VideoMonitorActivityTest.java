package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoMonitorActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theCameraShowsItsNameAndPlaysTheAddressTheServerGives() throws Exception {
        server.put("/legend/app/monitor/videoUrl", "http://127.0.0.1/live/door.m3u8");
        Application app = RuntimeEnvironment.getApplication();
        ActivityUtil.launchVideoMonitor(app, new VideoMonitorItem(7L, "cam-7", "门口", "摄像头7", "dev", "", 1,
                "sn", "", 0, 0));
        VideoMonitorActivity activity = Robolectric.buildActivity(VideoMonitorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        VideoView player = activity.findViewById(R.id.video_monitor_player);

        ScreenTestServer.waitFor(() -> shadowOf(player).getVideoURIString() != null);

        assertEquals("门口", ((TextView) activity.findViewById(R.id.video_monitor_name)).getText().toString());
        assertEquals("在线", ((TextView) activity.findViewById(R.id.video_monitor_state)).getText().toString());
        assertEquals("http://127.0.0.1/live/door.m3u8", shadowOf(player).getVideoURIString());
        assertEquals("cam-7", server.requests("/legend/app/monitor/videoUrl").get(0).query.get("indexCode"));
    }
}
