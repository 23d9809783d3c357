package com.qihoo.jiasdk.play;

/**
 * What a camera player tells the screen that shows it.
 */
public interface PlayerCallback {
    void onStatusChanged(PlayEnums.PlayStatus status, String msg);

    void onSize(int width, int height);

    void onCode(int code);

    void onBuffering(int percent);

    void onTimestamp(long timetick);

    void onSpeed(float kbs);

    void onEvent(int errorCode, String message, String msgId);

    void onRecordResult(boolean success, int error, String savePath, String enpath);

    void onFinish();
}
