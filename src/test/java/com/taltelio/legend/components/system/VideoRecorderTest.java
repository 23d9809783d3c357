package com.taltelio.legend.components.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoRecorderTest {

    @Test
    public void aRecordingReplacesTheOldFileAndRunsUntilStopped() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_CIF, ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_CIF,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 1000000, 30, 352, 288, MediaRecorder.AudioEncoder.AMR_NB, 12200, 8000, 1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = File.createTempFile("question", ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3});

        VideoRecorder recorder = new VideoRecorder(activity, file, new SurfaceView(activity));
        assertFalse(file.exists());
        recorder.start();
        assertTrue(recorder.isRecording());
        recorder.stop();
        assertFalse(recorder.isRecording());
    }
}
