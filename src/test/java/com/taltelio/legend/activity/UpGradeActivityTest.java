package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltelio.legend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpGradeActivityTest {

    @Test
    public void theUpgradeButtonDialsTheUpgradeLine() {
        UpGradeActivity activity = Robolectric.buildActivity(UpGradeActivity.class).setup().get();

        ScreenTestServer.click(activity.findViewById(R.id.upgrade));

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
    }
}
