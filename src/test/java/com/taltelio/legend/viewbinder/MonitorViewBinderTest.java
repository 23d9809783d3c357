package com.taltelio.legend.viewbinder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.VideoMonitorActivity;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.camera360.activity.LiveCameraActivity;
import com.taltelio.legend.camera360.activity.SetCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import me.drakeet.multitype.MultiTypeAdapter;

/** A camera of the monitor list: a recorder channel (0) opens the video monitor, a home camera (1) its live view and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MonitorViewBinderTest {

    @Test
    public void theChannelDecidesWhichScreenATapOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new FrameLayout.LayoutParams(1000, 2000));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(VideoMonitorItem.class, new MonitorViewBinder());
        adapter.setItems(new ArrayList<>(Arrays.asList(
                new VideoMonitorItem(1L, "", "收银台", "", "DVR-1", "", 1, "", "", -1, 0),
                new VideoMonitorItem(2L, "", "前门", "", "SN-2", "", 0, "SN-2", "T", -1, 1))));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View recorder = list.findViewHolderForAdapterPosition(0).itemView;
        View camera = list.findViewHolderForAdapterPosition(1).itemView;

        assertEquals("收银台", ((TextView) recorder.findViewById(R.id.customName)).getText().toString());
        assertEquals("已开启", ((TextView) recorder.findViewById(R.id.status)).getText().toString());
        assertEquals("未开启", ((TextView) camera.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, recorder.findViewById(R.id.ivCameraConfig).getVisibility());
        recorder.performClick();
        assertEquals(VideoMonitorActivity.class.getName(), nextScreen(activity));
        camera.performClick();
        assertEquals(LiveCameraActivity.class.getName(), nextScreen(activity));
        camera.findViewById(R.id.ivCameraConfig).performClick();
        assertEquals(SetCameraActivity.class.getName(), nextScreen(activity));
    }

    private static String nextScreen(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
