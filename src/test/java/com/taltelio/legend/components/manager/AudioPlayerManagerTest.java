package com.taltelio.legend.components.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.service.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerManagerTest {

    @Test
    public void aVoiceClipIsPlayedInTheMediaService() {
        Application application = RuntimeEnvironment.getApplication();
        // As the quiz answers play their voice clip.
        AudioPlayerManager.getInstance().play("https://media.example/clip.mp3");

        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
        assertEquals("https://media.example/clip.mp3", started.getStringExtra("url"));
    }
}
