package com.taltelio.legend.camera360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltelio.legend.R;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The save screen as the add wizard opens it for a newly bound camera: name it, pick a group, save. */
@RunWith(RobolectricTestRunner.class)
public class SaveCameraActivityTest {
    private StandInServer server;
    private final List<String> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    @Test
    public void aNamedCameraInAChosenGroupIsBoundOnTheServerAndTheListReloads() throws Exception {
        server.put("/legend/app/monitor/tabs", JsonParser.parseString(
                "[{\"id\":0,\"name\":\"全部\"},{\"id\":1,\"name\":\"前台\"},{\"id\":2,\"name\":\"车间\"}]"));
        server.put("/legend/app/monitor/bind", "ok");
        VideoMonitorItem bound = new VideoMonitorItem();
        bound.setSn("SN42");
        SaveCameraActivity activity = CameraScreens.open(SaveCameraActivity.class,
                wizard -> ActivityUtil.launchSaveCamera(wizard, bound, 100));
        RecyclerView groups = activity.findViewById(R.id.cameraGroupList);
        Button save = activity.findViewById(R.id.btnSave);
        AppTestServer.waitFor(() -> groups.getAdapter() != null);

        ((EditText) activity.findViewById(R.id.edtCameraName)).setText("前门");
        assertFalse(save.isEnabled());
        assertEquals(2, groups.getAdapter().getItemCount());
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 1000);
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        AppTestServer.waitFor(activity::isFinishing);

        JsonObject body = server.requests("/legend/app/monitor/bind").get(0).json();
        assertEquals("SN42", body.get("sn").getAsString());
        assertEquals("前门", body.get("customName").getAsString());
        assertEquals(2, body.get("bindingGroup").getAsInt());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted.contains("loadCameraList"));
    }
}
