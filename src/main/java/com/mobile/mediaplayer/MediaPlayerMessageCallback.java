package com.mobile.mediaplayer;

/**
 * Receives a player's messages: 1 first frame shown, 2 stream header refused, 101 playback by time
 * ended, 102 no frame shown in time; a file player sends 1 when its file has played to the end.
 */
public interface MediaPlayerMessageCallback {
    void onMessageCallback(int messageType, int arg1, int arg2);
}
