package com.hikvision.netsdk;

/** Stand-in (the vendor SDK can't be had): receives a live stream, dataType 1 header, 2 data. */
public interface RealPlayCallBack {
    void fRealDataCallBack(int playHandle, int dataType, byte[] data, int dataSize);
}
