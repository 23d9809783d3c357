package com.qihoo.jiasdk;

import com.qihoo.jiasdk.entity.Event;

/**
 * Where the push channel hands the app its camera events and connection changes.
 */
public final class CameraPushApi {
    public interface PushCallback {
        void onConnectionChanged(int state, String msg);

        void onEvent(Event event);
    }

    private static PushCallback pushCallback;

    public static void setPushCallback(PushCallback callback) {
        pushCallback = callback;
    }

    public static PushCallback getPushCallback() {
        return pushCallback;
    }
}
