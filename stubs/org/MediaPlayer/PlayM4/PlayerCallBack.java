package org.MediaPlayer.PlayM4;

/** Stand-in for the player SDK's callbacks (the vendor's native player can't be had). */
public class PlayerCallBack {
    /** A frame was shown. */
    public interface PlayerDisplayCB {
        void onDisplay(int port, byte[] data, int width, int height, int stamp, int date, int frameRate, int vs);
    }

    /** Pre-recording: the stream header (type 1), then each frame shown (type 2). */
    public interface PlayerPreRecordCB {
        void onPreRecord(int type, byte[] data, int size);
    }

    /** A file has played to its end. */
    public interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }
}
