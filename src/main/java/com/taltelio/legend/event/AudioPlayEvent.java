package com.taltelio.legend.event;

/**
 * Tells that the audio at url started or stopped playing.
 */
public class AudioPlayEvent {
    public String url;
    public boolean playing;

    public AudioPlayEvent(String url, boolean playing) {
        this.url = url;
        this.playing = playing;
    }
}
