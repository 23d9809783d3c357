package com.taltelio.legend.camera360.activity;

import static org.junit.Assert.assertEquals;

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

/**
 * The camera's sound and orientation screen (nothing opens it yet; it reads the camera from the
 * "sn" extra as the live screen does): the volume slider shows and sets the camera's volume.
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

        assertEquals(Integer.valueOf(75), screens.cloud.value("SN1", "sound"));
    }
}
