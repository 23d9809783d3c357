package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.server.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TurnoverStatisticsActivityTest {
    private static final String PATH = "/legend/app/home/businessList";
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Before
    public void setUp() {
        server.put(PATH, new java.util.ArrayList<>());
    }

    @Test
    public void aMonthOpensAMonthAndAYearTabAskingForThatMonthAndItsYear() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnoverStatisticsActivity.class);
        intent.putExtra("dateStr", "2024-05");
        TurnoverStatisticsActivity activity = Robolectric.buildActivity(TurnoverStatisticsActivity.class, intent)
                .setup().get();
        ScreenTestServer.waitFor(() -> server.requests(PATH).size() >= 2);

        TabLayout tabs = activity.findViewById(R.id.tabBar);
        assertEquals("月", tabs.getTabAt(0).getText().toString());
        assertEquals("年", tabs.getTabAt(1).getText().toString());
        Set<String> asked = new HashSet<>();
        for (StandInServer.Request request : server.requests(PATH)) {
            asked.add(request.query.get("dateStr"));
        }
        assertEquals(new HashSet<>(Arrays.asList("2024-05-1", "2024-05")), asked);
    }
}
