package com.taltelio.legend.camera360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qihoo.jiasdk.TimeLineView;
import com.taltelio.legend.R;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** The camera's cloud recordings as the live view's history button opens them: drag the time line onto one. */
@RunWith(RobolectricTestRunner.class)
public class MonitorListCameraActivityTest {
    @Rule
    public final CameraScreens screens = new CameraScreens();

    @Test
    public void draggingTheTimeLineOntoARecordingPlaysIt() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        screens.cloud.addRecord("SN1", now - 7200, now - 3000, "cloud://SN1/" + (now - 7200));
        MonitorListCameraActivity activity = CameraScreens.open(MonitorListCameraActivity.class,
                live -> ActivityUtil.launchMonitorListCamera(live, CameraScreens.camera("SN1", 1)));
        TextView hint = activity.findViewById(R.id.tvVodHint);
        AppTestServer.waitFor(() -> "拖动时间轴选择录像".contentEquals(hint.getText()));
        assertEquals("拖动时间轴选择录像", hint.getText().toString());
        assertTrue(screens.cloud.received.get(0).contains("sn=SN1"));

        TimeLineView timeLine = activity.findViewById(R.id.timeLine);
        timeLine.layout(0, 0, 1200, 300);
        long t = SystemClock.uptimeMillis();
        timeLine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        timeLine.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 600, 100, 0));
        timeLine.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 600, 100, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals("", hint.getText().toString());
    }
}
