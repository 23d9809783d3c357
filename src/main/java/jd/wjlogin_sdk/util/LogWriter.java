package jd.wjlogin_sdk.util;

import android.util.Log;

/**
 * Where LogUtil's messages end up: the system log, while debug logging is on.
 */
public class LogWriter {

    public static void write(String msg) {
        if (LogUtil.debugEnabled) {
            Log.d("WJLogin", String.valueOf(msg));
        }
    }
}
