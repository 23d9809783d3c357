package com.qihoo.jiasdk.play;

import android.os.Looper;

import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.core.event.EventResult;
import com.qihoo.jiasdk.core.event.listener.PlayerListener;
import com.qihoo.jiasdk.entity.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {

    @Test
    public void aCloudRecordingOpensPlaysAndStops() {
        Qihoo360Camera.init(RuntimeEnvironment.getApplication(), "app-1", "sdk-key");
        Camera camera = new Camera();
        camera.setSn("SN1");
        VodPlayer player = new VodPlayer(camera, PlayEnums.PlayTypes.CloudRecord);
        final List<Object> statuses = new ArrayList<>();
        final List<Integer> events = new ArrayList<>();
        player.addListener(new PlayerListener() {
            @Override
            public int getPriority() {
                return 0;
            }

            @Override
            public Object handleEvent(int event, Object... args) {
                events.add(event);
                if (event == 629145601) {
                    statuses.add(args[0]);
                }
                return EventResult.UNHANDLED;
            }
        });

        player.startPlay("cloud://SN1/1700000000", 0, "token");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayEnums.PlayStatus.Playing, player.getPlayStatus());
        assertEquals(PlayEnums.PlayStatus.MasterConnecting, statuses.get(0));
        assertTrue(player.isSessionOpen());

        player.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains(629145611));
    }
}
