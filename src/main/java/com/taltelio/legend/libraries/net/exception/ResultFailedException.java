package com.taltelio.legend.libraries.net.exception;

/**
 * A Result that came back with success false, carrying the server's error code and message.
 */
public class ResultFailedException extends RuntimeException {
    private final String code;
    private final String message;

    public ResultFailedException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public String code() {
        return code;
    }

    public String message() {
        return message;
    }
}
