package com.mobile.netSDK;

/**
 * Receives what a NetSDKEngine gets from its SDK: the stream (dataType NETSDK_DATAHEADER for the
 * stream header, NETSDK_DATASTREAM for the data after it) and the SDK's messages.
 */
public interface DataAndMessageCallback {
    void onDataCallback(int dataType, byte[] data, int dataSize);

    void onMessageCallback(int messageType, int errorCode, byte[] data);
}
