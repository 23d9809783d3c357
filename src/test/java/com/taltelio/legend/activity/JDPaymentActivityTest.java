package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.soloader.SoLoader;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** 收银台 as a payment opens it with the pay page: the page opens, and its return ends the checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JDPaymentActivityTest.NoNativeLibraries.class,
        instrumentedPackages = {"com.facebook.soloader", "com.facebook.jni", "com.facebook.react.bridge"})
public class JDPaymentActivityTest {
    /**
     * React's native library can't load under Robolectric: its loader loads nothing, and the
     * bridge's native methods (the answer's event map) do nothing.
     */
    @Implements(value = SoLoader.class, isInAndroidSdk = false)
    public static class NoNativeLibraries {
        @Implementation
        public static void loadLibrary(String name) {
        }
    }

    @Test
    public void thePayPageOpensAndItsAnswerClosesTheCheckout() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.launchJDPayment(caller, "<html>pay</html>", 3);
        JDPaymentActivity activity = Robolectric.buildActivity(JDPaymentActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebPageActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals("<html>pay</html>", page.intent.getStringExtra("webUrl"));
        assertEquals(4, page.requestCode);

        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }
}
