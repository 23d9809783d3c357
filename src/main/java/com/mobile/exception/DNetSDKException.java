package com.mobile.exception;

/**
 * Thrown when a call into the device SDK (HCNetSDK) or its stream converter failed; the code is the SDK's last error or one of the engine's own (1000 no SDK or handle, 1001 no address, 1002 address not parsed, 1003 bad times).
 */
public class DNetSDKException extends Exception {
    private final int mErrorCode;

    public DNetSDKException(String message) {
        this(message, 0);
    }

    public DNetSDKException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
