package jd.wjlogin_sdk.util;

import jd.wjlogin_sdk.model.ErrorResult;

/**
 * Turns the native library's output buffers into strings, and failures into ErrorResults.
 */
public class BytesCodec {

    /**
     * The first length bytes of the buffer as text.
     */
    public static String encode(byte[] buffer, int length) {
        return new String(buffer, 0, length);
    }

    public static ErrorResult buildErrorResult(int errorCode, String errorMsg, Exception exception) {
        return new ErrorResult(errorCode, errorMsg, exception);
    }
}
