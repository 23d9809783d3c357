package com.taltelio.legend.jdreact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.AppEventBean;
import com.taltelio.legend.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JDReactNativeActivityTest {

    @Test
    public void aReactRouteOpensTheHostWhichClosesForTheNativeHome() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.launchCustomerInfoByCarId(caller, 7);
        JDReactNativeActivity activity = Robolectric.buildActivity(JDReactNativeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        assertEquals("CustomerInfo", ((TextView) activity.findViewById(R.id.jdreact_route)).getText().toString());
        assertEquals("{\"carId\":7}", ((TextView) activity.findViewById(R.id.jdreact_props)).getText().toString());
        assertSame(activity, JDReactNativeActivity.activityRef.get());

        EventBus.getDefault().post(new AppEventBean("jumpNativeHome", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
