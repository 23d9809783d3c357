package com.mobile.exception;

/**
 * Thrown when a player was used the wrong way or its parts are missing (1 bad view or argument, 2 not supported, 3 no player SDK, 4 no port, 5 no engine, 6 no Uri, 7 Uri not parsed, 8 record failed, 9-13 capture failed, 14 not playing, 15 no surface, 16 no callback, 19 not open).
 */
public class MediaPlayerException extends Exception {
    private final int mErrorCode;

    public MediaPlayerException(String message) {
        this(message, 0);
    }

    public MediaPlayerException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
