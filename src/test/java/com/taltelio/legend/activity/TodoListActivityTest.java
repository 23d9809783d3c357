package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TodoListActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void aShopWithoutSettlementSeesReserveQuoteAndVisitTabsOpenOnTheOneAskedFor() {
        Application app = RuntimeEnvironment.getApplication();
        // the member screen's "to quote" entry for one car
        ActivityUtil.launchTodoList(app, 1, 42);
        TodoListActivity activity = Robolectric.buildActivity(TodoListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("预约", tabs.getTabAt(0).getText().toString());
        assertEquals("待报价", tabs.getTabAt(1).getText().toString());
        assertEquals("待回访", tabs.getTabAt(2).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
