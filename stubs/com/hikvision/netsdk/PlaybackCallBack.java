package com.hikvision.netsdk;

/** Stand-in (the vendor SDK can't be had): receives a playback stream, dataType 1 header, 2 data. */
public interface PlaybackCallBack {
    void fPlayDataCallBack(int playHandle, int dataType, byte[] data, int dataSize);
}
