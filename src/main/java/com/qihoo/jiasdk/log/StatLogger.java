package com.qihoo.jiasdk.log;

import com.qihoo.jiasdk.util.Logger;

/**
 * Records the SDK's own failures (push decrypt, ...) in the log.
 */
public final class StatLogger {
    public static final int TYPE_PUSH = 3;
    private static final StatLogger instance = new StatLogger();

    public static StatLogger getInstance() {
        return instance;
    }

    public void report(String sn, String taskid, int type, int code, int cost, String msg) {
        Logger.error("stat type:" + type + " sn:" + sn + " taskid:" + taskid + " code:" + code + " cost:" + cost + " " + msg);
    }
}
