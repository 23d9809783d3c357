package com.taltelio.legend.components.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.common.transfer.LiveDataBus;
import com.taltelio.legend.service.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerManagerTest {

    @Test
    public void aVoiceClipIsPlayedInTheMediaService() {
        Application application = RuntimeEnvironment.getApplication();
        String url = "https://media.example/clip.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MutableLiveData<Object> playing = LiveDataBus.Companion.get().getLiveData("AudioIsPlaying");
        playing.setValue(false);
        // As the quiz answers play their voice clip.
        AudioPlayerManager.getInstance().play(url);

        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MediaService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The screens show the clip as playing once the player has prepared and started.
        assertEquals(Boolean.TRUE, playing.getValue());
    }
}
