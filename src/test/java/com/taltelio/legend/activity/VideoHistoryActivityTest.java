package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.fragment.VideoHistoryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theHistoryScreenHostsTheWatchedVideos() {
        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoHistoryActivity.class)).setup().get();

        assertEquals("记录", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.imagesContainer));
        assertEquals(VideoHistoryFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.imagesContainer).getClass());
    }
}
