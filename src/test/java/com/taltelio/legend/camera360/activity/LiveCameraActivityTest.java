package com.taltelio.legend.camera360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordarex.lib.videoplayer.R;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The live view as the camera list opens it: it opens the camera's live session at the cloud and
 * shows the picture, closes the session when paused, and leads to the camera's settings and
 * recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCameraActivityTest {
    @Rule
    public final CameraScreens screens = new CameraScreens();

    @Test
    public void theLiveViewPlaysTheCameraAndOpensItsSettingsAndRecordings() throws Exception {
        screens.cloud.addCamera("SN1", 0, 0);
        VideoMonitorItem camera = CameraScreens.camera("SN1", 1);
        LiveCameraActivity activity = CameraScreens.open(LiveCameraActivity.class,
                list -> ActivityUtil.launchLiveCamera(list, camera));
        assertEquals("DEV-SN1", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        TextView hint = activity.findViewById(R.id.tvProgressHint);
        AppTestServer.waitFor(() -> hint.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, ((FrameLayout) activity.findViewById(R.id.fl)).getChildAt(0).getVisibility());
        assertTrue(screens.cloud.received.contains("/live/open sn=SN1&stream_key=T-SN1"));

        activity.findViewById(R.id.btnSet).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent settings = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SetCameraActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("SN1", ((VideoMonitorItem) settings.getSerializableExtra("sn")).getSn());

        activity.findViewById(R.id.btnHistory).performClick();
        Intent history = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorListCameraActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCameraTheCloudLacksShowsRetryWhichPlaysItOnceTheCloudHasIt() throws Exception {
        LiveCameraActivity activity = CameraScreens.open(LiveCameraActivity.class,
                list -> ActivityUtil.launchLiveCamera(list, CameraScreens.camera("SN2", 1)));
        TextView hint = activity.findViewById(R.id.tvProgressHint);
        AppTestServer.waitFor(() -> "摄像机不在线".contentEquals(hint.getText()));
        assertEquals("摄像机不在线", hint.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivRetry).getVisibility());

        screens.cloud.addCamera("SN2", 0, 0);
        activity.findViewById(R.id.ivRetry).performClick();
        AppTestServer.waitFor(() -> hint.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }

    @Test
    public void leavingTheLiveViewClosesTheSession() throws Exception {
        screens.cloud.addCamera("SN1", 0, 0);
        ActivityController<LiveCameraActivity> controller = Robolectric.buildActivity(LiveCameraActivity.class,
                CameraScreens.intentOf(list -> ActivityUtil.launchLiveCamera(list, CameraScreens.camera("SN1", 1)))).setup();
        TextView hint = controller.get().findViewById(R.id.tvProgressHint);
        AppTestServer.waitFor(() -> hint.getVisibility() == View.INVISIBLE);

        controller.pause();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screens.cloud.received.contains("/live/close sn=SN1&stream_key=T-SN1"));
    }
}
