package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.taltelio.legend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide: four pages, and the last one's picture leads into the app. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLastPageOpensMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.guide_viewpager);
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(3, false);
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.guide_introduce_image);
            if (image.hasOnClickListeners()) {
                last = image;
            }
        }
        ScreenTestServer.click(last);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
