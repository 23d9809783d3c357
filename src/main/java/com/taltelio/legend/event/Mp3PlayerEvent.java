package com.taltelio.legend.event;

/**
 * Tells on RxBus that the mp3 at url started or stopped playing. Receivers read the url and the
 * state under either name.
 */
public class Mp3PlayerEvent {
    public String url;
    public String audioUrl;
    public boolean playing;
    public boolean isPlaying;

    public Mp3PlayerEvent(String url, boolean playing) {
        this.url = url;
        this.audioUrl = url;
        this.playing = playing;
        this.isPlaying = playing;
    }
}
