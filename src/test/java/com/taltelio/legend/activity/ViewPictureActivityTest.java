package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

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
}
