package com.mobile.exception;

/**
 * Thrown when a call into the RTSP client failed; the code is the client's last error or one of the engine's own (1000 no client, 1001 no address, 1002 address not parsed or no times, 1003 no engine).
 */
public class PNetSDKException extends Exception {
    private final int mErrorCode;

    public PNetSDKException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
