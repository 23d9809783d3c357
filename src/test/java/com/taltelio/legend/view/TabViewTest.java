package com.taltelio.legend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.taltelio.legend.adapter.GuidePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The tab row over a pager: a tapped tab turns the pager, a turned page selects its tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabViewTest {

    @Test
    public void theSelectedTabFollowsThePagerBothWays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TabView tabs = new TabView(activity);
        ViewPager pager = new ViewPager(activity);
        root.addView(tabs);
        root.addView(pager, new LinearLayout.LayoutParams(600, 600));
        activity.setContentView(root);
        pager.setAdapter(new GuidePagerAdapter(Arrays.asList(new View(activity), new View(activity), new View(activity))));
        tabs.setTitles(new String[]{"基本信息", "车辆", "记录"}, pager);
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }
}
