package jd.wjlogin_sdk.model;

/**
 * A local failure (network, parsing, crypto): a negative code, the text to show and its cause.
 */
public class ErrorResult {
    private final int errorCode;
    private final String errorMsg;
    private final Exception exception;

    public ErrorResult(int errorCode, String errorMsg, Exception exception) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Exception getException() {
        return exception;
    }
}
