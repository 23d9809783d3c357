package com.taltelio.legend.activity;

import com.taltelio.legend.server.AppTestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;



import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A link opened in the app: the app's own scheme, or a spray order's QR code checked with the screen.server. */
@RunWith(RobolectricTestRunner.class)
public class HandleUrlIntentActivityTest {
    @Rule
    public final AppTestServer screen = new AppTestServer();
    private final Application app = screen.app;

    private HandleUrlIntentActivity open(String url) {
        ActivityController<HandleUrlIntentActivity> controller = Robolectric.buildActivity(HandleUrlIntentActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, HandleUrlIntentActivity.class));
        return controller.setup().get();
    }

    @Test
    public void anAppLinkOpensItsWebPage() {
        HandleUrlIntentActivity activity = open("legend://web?url=http%3A%2F%2F127.0.0.1%2Fhelp&title=帮助");

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help", page.getStringExtra("webUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aValidSprayQrCodeOpensItsOrder() throws Exception {
        screen.server.put("/legend/app/spray/checkQrCode", 11);
        HandleUrlIntentActivity activity = open("http://127.0.0.1/spray?sn=PQ01");

        ScreenTestServer.waitFor(activity::isFinishing);

        assertEquals("http://127.0.0.1/spray?sn=PQ01", screen.server.requests("/legend/app/spray/checkQrCode").get(0).query.get("qrCode"));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(SprayOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
    }
}
