package com.taltelio.legend.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.entity.UploadImageInfo;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadImageServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPictureIsStoredAndItsAddressBroadcastForItsSlot() throws Exception {
        File picture = new File(app.getFilesDir(), "slot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        UploadImageInfo info = new UploadImageInfo();
        info.setLocalPath(picture.getPath());
        info.setPosition(2);

        Robolectric.buildIntentService(UploadImageService.class,
                new Intent(app, UploadImageService.class).putExtra("uploadImageInfo", info)).handleIntent();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = 0; i < 250 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Intent answer = sent.get(0);
        assertEquals("uploadImage_receiver_action", answer.getAction());
        assertEquals(2, answer.getIntExtra("uploadImagePosition", -1));
        assertEquals(2, answer.getIntExtra("uploadImageStatus", -1));
        String url = answer.getStringExtra("uploadImageUrl");
        String key = url.substring("https://img.example/".length());
        assertTrue(server.requests().get(0).path.endsWith("/oss/legend-image/" + key));
    }
}
