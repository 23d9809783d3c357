package com.taltelio.legend.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.activity.MainActivity;
import com.taltelio.legend.activity.WebPageActivity;
import com.taltelio.legend.jdreact.JDReactNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent opened(String extra) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.EXTRA", extra);
        push.putExtra("cn.jpush.android.MSG_ID", "m1");
        new MyReceiver().onReceive(app, push);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedPushOpensThePageItNames() {
        Intent page = opened("{\"type\":1,\"value\":\"http://127.0.0.1/activity/1.html\"}");

        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/activity/1.html", page.getStringExtra("webUrl"));
        assertTrue(page.getBooleanExtra("is_from_push", false));
    }

    @Test
    public void aPushNamingAReactPageOpensItInANewTask() {
        Intent page = opened("{\"type\":2,\"value\":\"legend://rn?routeName=OrderList&routeProps=%7B%7D\"}");

        assertEquals(JDReactNativeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("OrderList", page.getStringExtra("routeName"));
        assertEquals("{}", page.getStringExtra("routeProps"));
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aPushWhosePayloadCannotBeReadOpensTheMainScreen() {
        Intent main = opened("not json");

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aPushWithoutAPayloadOpensTheMainScreen() {
        Intent main = opened(null);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
