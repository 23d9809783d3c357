package com.taltelio.legend.libraries.net.entity;

/**
 * A failed request as the subscribers report it: the server's error code and message, or one of
 * the local kinds below with the text shown to the user.
 */
public class ErrorType {
    public static final int NETWORK_ERROR = -1;
    public static final int HTTP_ERROR = -2;
    public static final int CONVERSION_ERROR = -3;
    public static final int UNEXPECTED_ERROR = -4;

    private final int errorCode;
    private final String errorBody;

    public ErrorType(int errorCode, String errorBody) {
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public static ErrorType getErrorType(int type) {
        switch (type) {
            case NETWORK_ERROR:
                return new ErrorType(type, "网络不可用，请检查网络设置");
            case HTTP_ERROR:
                return new ErrorType(type, "网络请求失败，请稍后重试");
            case CONVERSION_ERROR:
                return new ErrorType(type, "数据解析错误");
            default:
                return new ErrorType(UNEXPECTED_ERROR, "矮油，程序出错了！");
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
