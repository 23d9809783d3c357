package com.taltelio.legend.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.MediaRecorderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaRecorderLayoutTest {

    private static MediaRecorderInfo clip(long seconds, String path) {
        MediaRecorderInfo info = new MediaRecorderInfo();
        info.time = seconds;
        info.path = path;
        return info;
    }

    @Test
    public void clipsGoBeforeTheRecordButtonAndOnlyUploadedOnesAreHandedIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaRecorderLayout layout = new MediaRecorderLayout(activity);
        final List<View> deleteAsked = new ArrayList<>();
        final List<Object> clicked = new ArrayList<>();
        layout.setOnMediaRecorderItemClickListener(new MediaRecorderLayout.OnMediaRecorderItemClickListener() {
            @Override
            public void onItemClick(View view) {
                clicked.add(view.getTag());
            }

            @Override
            public void onItemDelete(View view) {
                deleteAsked.add(view);
            }
        });
        layout.setLastTextView("再次点击停止录音");
        layout.setMediaData(clip(3, "/a.mp3"));
        layout.setMediaData(clip(5, "/b.mp3"));

        assertEquals(3, layout.getChildCount());
        assertEquals("5″", ((TextView) layout.getChildAt(1).findViewById(R.id.media_recorder_text)).getText().toString());
        assertEquals("点击开始录音", ((TextView) layout.getChildAt(2)).getText().toString());
        layout.getChildAt(2).performClick();
        assertNull(clicked.get(0));

        layout.setRemoteAudioUrl("/b.mp3", "https://files/b.mp3");
        List<MediaRecorderInfo> uploaded = layout.getMediaRecorderInfoList();
        assertEquals(1, uploaded.size());
        assertEquals("https://files/b.mp3", uploaded.get(0).path);
        assertEquals(5, uploaded.get(0).time);

        layout.getChildAt(0).performLongClick();
        layout.removeMediaView(deleteAsked.get(0));
        assertEquals(Arrays.asList("/b.mp3"), layout.localAudioPaths);
        assertEquals(2, layout.getChildCount());
    }
}
