package com.weltetia.lib.lightlog;

import android.util.Log;

/**
 * The default sink: writes to logcat.
 */
public class MLogCat implements ILog {
    @Override
    public void println(int level, String tag, String detail) {
        Log.println(level, tag, detail);
    }
}
