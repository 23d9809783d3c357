package com.dalsabex.mcrsdk.rtsp;

/**
 * Stand-in (the vendor SDK can't be had): receives an RTSP engine's stream (streamType 1 header, 2
 * data) and its messages (256: the playback reached its end).
 */
public interface RtspClientCallback {
    void onDataCallBack(int engineId, int streamType, byte[] data, int dataLength, int frameDate, int frameTime,
                        int frameNumber);

    void onMessageCallBack(int engineId, int messageType, int errorCode, int otherLength, int user);
}
