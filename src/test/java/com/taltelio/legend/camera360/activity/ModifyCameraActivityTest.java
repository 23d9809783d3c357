package com.taltelio.legend.camera360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordarex.lib.videoplayer.R;
import com.taltelio.legend.server.AppTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The camera's sound and orientation screen (nothing opens it yet; it reads the camera from the
 * "sn" extra as the live screen does): the volume slider shows and sets the camera's volume, and
 * neither the screen nor the slider waits for the cloud's answer; an orientation the camera refuses
 * takes the progress away and leaves the choice open.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyCameraActivityTest {
    @Rule
    public final CameraScreens screens = new CameraScreens();

    @Test
    public void theVolumeSliderShowsAndSetsTheCamerasVolume() throws Exception {
        screens.cloud.addCamera("SN1", 40, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyCameraActivity.class)
                .putExtra("sn", CameraScreens.camera("SN1", 1));
        ModifyCameraActivity activity = Robolectric.buildActivity(ModifyCameraActivity.class, intent).setup().get();
        SeekBar sound = activity.findViewById(R.id.seekbarSound);
        TextView orientation = activity.findViewById(R.id.tvNameContent);
        AppTestServer.waitFor(() -> orientation.length() > 0);
        assertEquals(40, sound.getProgress());
        assertEquals("摄像机倒着放", orientation.getText().toString());

        sound.setProgress(75);

        AppTestServer.waitFor(() -> Integer.valueOf(75).equals(screens.cloud.value("SN1", "sound")));
        assertEquals(Integer.valueOf(75), screens.cloud.value("SN1", "sound"));
    }

    @Test
    public void theScreenOpensWithoutWaitingForACloudThatIsSlowToAnswer() throws Exception {
        try (ServerSocket slowCloud = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("qihoo.camera.domain", "http://127.0.0.1:" + slowCloud.getLocalPort());
            long start = System.currentTimeMillis();
            ModifyCameraActivity activity = Robolectric.buildActivity(ModifyCameraActivity.class, intent("SN1")).setup().get();
            assertTrue(System.currentTimeMillis() - start < 10000);
            slowCloud.close();
            TextView orientation = activity.findViewById(R.id.tvNameContent);
            AppTestServer.waitFor(() -> orientation.length() > 0);
        }
    }

    @Test
    public void movingTheSliderDoesNotWaitForACloudThatIsSlowToAnswer() throws Exception {
        screens.cloud.addCamera("SN1", 40, 1);
        ModifyCameraActivity activity = Robolectric.buildActivity(ModifyCameraActivity.class, intent("SN1")).setup().get();
        TextView orientation = activity.findViewById(R.id.tvNameContent);
        AppTestServer.waitFor(() -> orientation.length() > 0);
        try (ServerSocket slowCloud = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("qihoo.camera.domain", "http://127.0.0.1:" + slowCloud.getLocalPort());
            long start = System.currentTimeMillis();
            ((SeekBar) activity.findViewById(R.id.seekbarSound)).setProgress(75);
            assertTrue(System.currentTimeMillis() - start < 10000);
        }
    }

    @Test
    public void aFailedOrientationSettingLetsGoOfTheScreenAndKeepsTheChoiceOpen() throws Exception {
        ModifyCameraActivity activity = Robolectric.buildActivity(ModifyCameraActivity.class, intent("SN9")).setup().get();
        TextView orientation = activity.findViewById(R.id.tvNameContent);
        AppTestServer.waitFor(() -> orientation.length() > 0);
        orientation.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();

        for (int item : new int[]{R.id.tvItem2, R.id.tvItem1}) {
            choice.findViewById(item).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            AppTestServer.waitFor(() -> !progress.isShowing());
            assertFalse(progress.isShowing());
            assertTrue(choice.isShowing());
            assertEquals("摄像机正着放", orientation.getText().toString());
        }
    }

    private static Intent intent(String sn) {
        return new Intent(RuntimeEnvironment.getApplication(), ModifyCameraActivity.class)
                .putExtra("sn", CameraScreens.camera(sn, 1));
    }
}
