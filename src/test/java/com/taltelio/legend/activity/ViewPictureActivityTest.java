package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ViewPictureActivityTest {

    @Test
    public void theViewerOpensOnThePictureTappedAndCountsThePages() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityUtil.launchViewPicture(app, new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg",
                "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")), 1);
        ViewPictureActivity activity = Robolectric.buildActivity(ViewPictureActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("2/3", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void saveWritesThePictureOnThePage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // the picture's host
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/engine.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        host.start();
        try {
            ViewPictureActivity activity = openOn(host, "/engine.png");
            ImageView page = activity.findViewById(R.id.view_picture_item_image);
            ScreenTestServer.waitFor(() -> page.getDrawable() != null);

            ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));

            String saved = ShadowToast.getTextOfLatestToast();
            assertTrue(saved, saved.startsWith("保存成功，图片路径为"));
            assertTrue(new File(saved.substring("保存成功，图片路径为".length())).length() > 0);
        } finally {
            host.stop(0);
        }
    }

    @Test
    public void saveOfAPictureThatDidNotLoadSaysItFailed() throws Exception {
        AtomicBoolean asked = new AtomicBoolean();
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/gone.png", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            asked.set(true);
        });
        host.start();
        try {
            ViewPictureActivity activity = openOn(host, "/gone.png");
            ScreenTestServer.waitFor(asked::get);

            ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));

            assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            host.stop(0);
        }
    }

    /** Opens the viewer, as the app does, on the picture at path on the given host. */
    private static ViewPictureActivity openOn(HttpServer host, String path) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityUtil.launchViewPicture(app, new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:" + host.getAddress().getPort() + path)), 0);
        return Robolectric.buildActivity(ViewPictureActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
