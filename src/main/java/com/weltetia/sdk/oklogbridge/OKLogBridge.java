/*
 * Adapts a lightlog IThrLog to OKLog by mapping each android.util.Log priority to the matching
 * OKLog level, in two overloads, with and without a throwable.
 */
package com.weltetia.sdk.oklogbridge;

import android.util.Log;

import com.weltetia.lib.lightlog.IThrLog;
import com.weltetia.sdk.oklog.OKLog;

public class OKLogBridge implements IThrLog {

    @Override
    public void println(int level, String tag, String msg) {
        switch (level) {
            // ASSERT falls through to ERROR, and a level outside the five known ones is dropped
            // without logging.
            case Log.ASSERT:
            case Log.ERROR: OKLog.e(tag,msg); break;
            case Log.WARN: OKLog.w(tag,msg); break;
            case Log.INFO: OKLog.i(tag,msg); break;
            case Log.DEBUG: OKLog.d(tag,msg); break;
            case Log.VERBOSE: OKLog.v(tag,msg); break;
            default:
                break;
        }
    }

    @Override
    public void println(int level, String tag, String msg, Throwable tr) {
        switch (level) {
            case Log.ASSERT:
            case Log.ERROR: OKLog.e(tag,msg,tr); break;
            case Log.WARN: OKLog.w(tag,msg,tr); break;
            case Log.INFO: OKLog.i(tag,msg,tr); break;
            case Log.DEBUG: OKLog.d(tag,msg,tr); break;
            case Log.VERBOSE: OKLog.v(tag,msg,tr); break;
            default:
                break;
        }
    }

}
