package com.taltelio.legend.camera360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.taltelio.legend.R;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Adding a camera as the camera list's add button starts it: Wi-Fi entered, the sound wave made
 * and played (the native encoder and the speaker are the host's stand-ins), the bind polled until
 * the cloud has the camera, then the save screen for it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCameraActivityTest {
    @Rule
    public final CameraScreens screens = new CameraScreens();

    private static void tap(AddCameraActivity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSoundWaveBindsTheCameraAndTheSaveScreenOpensForIt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        AddCameraActivity activity = CameraScreens.open(AddCameraActivity.class, ActivityUtil::launchAddCamera);
        ViewFlipper steps = activity.findViewById(R.id.camera_flipper);
        tap(activity, R.id.btn_step2);
        tap(activity, R.id.btn_step3);
        Button wifiNext = activity.findViewById(R.id.btn_wifi_next);
        ((EditText) activity.findViewById(R.id.btn_get_wifi)).setText("shop-wifi");
        assertFalse(wifiNext.isEnabled());
        ((EditText) activity.findViewById(R.id.btn_step3_pwd)).setText("secret");
        tap(activity, R.id.btn_wifi_next);
        AppTestServer.waitFor(() -> steps.getDisplayedChild() == 3);
        tap(activity, R.id.btn_step4);

        Button waveNext = activity.findViewById(R.id.btn_send_wav_next);
        assertFalse(waveNext.isEnabled());
        tap(activity, R.id.iv_sound_wav_img);
        assertEquals("正在发送声波...", ((TextView) activity.findViewById(R.id.tv_wav_hint1)).getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertTrue(waveNext.isEnabled());

        screens.cloud.hearWave("SN9");
        tap(activity, R.id.btn_send_wav_next);
        TextView progress = activity.findViewById(R.id.tv_ask_progress);
        AppTestServer.waitFor(() -> "100%".contentEquals(progress.getText()));
        assertEquals(5, steps.getDisplayedChild());
        assertTrue(screens.cloud.received.get(0).startsWith("/app/bind "));

        tap(activity, R.id.btn_save_camera);
        Intent save = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveCameraActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("SN9", ((VideoMonitorItem) save.getSerializableExtra("sn")).getSn());
    }
}
