package com.taltelio.legend.util;

import android.content.Context;
import android.content.Intent;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.service.MediaService;

/**
 * The one audio player of the question lists: it plays a url in MediaService, and a second tap on
 * the url that is playing stops it. The lists keep it told whether playback runs.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private boolean playing;
    private String url;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void play(String url) {
        Context context = MyApplicationLike.appContext;
        Intent intent = new Intent(context, MediaService.class);
        context.stopService(intent);
        if (playing && url != null && url.equals(this.url)) {
            playing = false;
            return;
        }
        this.url = url;
        playing = true;
        context.startService(intent.putExtra("url", url));
    }
}
