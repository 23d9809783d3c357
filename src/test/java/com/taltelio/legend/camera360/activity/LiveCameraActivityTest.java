package com.taltelio.legend.camera360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nordarex.lib.videoplayer.R;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The live view as the camera list opens it: it connects to the camera, and leads to its settings and recordings. */
@RunWith(RobolectricTestRunner.class)
public class LiveCameraActivityTest {
    @Rule
    public final CameraScreens screens = new CameraScreens();

    @Test
    public void theLiveViewConnectsAndOpensTheCamerasSettingsAndRecordings() {
        VideoMonitorItem camera = CameraScreens.camera("SN1", 1);
        LiveCameraActivity activity = CameraScreens.open(LiveCameraActivity.class,
                list -> ActivityUtil.launchLiveCamera(list, camera));
        assertEquals("DEV-SN1", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("正在建立视频安全通道...", ((TextView) activity.findViewById(R.id.tvProgressHint)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ivRetry).getVisibility());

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
}
