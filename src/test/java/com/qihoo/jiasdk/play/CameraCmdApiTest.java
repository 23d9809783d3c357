package com.qihoo.jiasdk.play;

import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.entity.CameraSettings;
import com.qihoo.jiasdk.entity.Head;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.camera.CameraCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraCmdApiTest {
    private CameraCloud cloud;
    private final Camera camera = new Camera();

    @Before
    public void setUp() throws Exception {
        cloud = new CameraCloud("sdk-key").start();
        System.setProperty("qihoo.camera.domain", cloud.url());
        Qihoo360Camera.init(RuntimeEnvironment.getApplication(), "app-1", "sdk-key");
        cloud.addCamera("SN1", 40, 0);
        camera.setSn("SN1");
        camera.setSnToken("T1");
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty("qihoo.camera.domain");
    }

    @Test
    public void settingsAreReadAndAValueIsWrittenThroughTheSignedCloudApi() {
        CameraSettings settings = CameraCmdApi.getSettings(camera);
        assertEquals(0, settings.errorCode);
        assertEquals(40, settings.getSound());
        assertEquals(0, settings.getInversion());

        Head head = CameraCmdApi.setDeviceValue(camera, "inversion", 1);
        assertEquals(0, head.errorCode);
        assertEquals(Integer.valueOf(1), cloud.value("SN1", "inversion"));
        assertTrue(cloud.received.get(1).contains("command=setDevice"));
    }
}
