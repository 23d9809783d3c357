/*
 * Maps each short level method onto println using the numeric priorities of android.util.Log: v=2,
 * d=3, i=4, w=5, e=6, a=7. Overloads without a tag pass a null tag and leave tag handling to the
 * subclass. Throwable overloads go through the four-argument println.
 */
package com.weltetia.lib.lightlog;

import android.util.Log;

public abstract class AbstractLogger implements IThrLog {
    /**
     * Level 7 is the assert priority, and a is the only level without throwable overloads.
     */
    public void a(String detail) {
        println(7, (String) null, detail);
    }

    public void a(String tag, String detail) {
        println(7, tag, detail);
    }

    public void d(String detail) {
        println(3, (String) null, detail);
    }

    public void d(String tag, String detail) {
        println(3, tag, detail);
    }

    public void d(String tag, String detail, Throwable e) {
        println(3, tag, detail, e);
    }

    public void d(String detail, Throwable e) {
        println(3, (String) null, detail, e);
    }

    public void e(String detail) {
        println(6, (String) null, detail);
    }

    public void e(String tag, String detail) {
        println(6, tag, detail);
    }

    public void e(String tag, String detail, Throwable e) {
        println(6, tag, detail, e);
    }

    public void e(String detail, Throwable e) {
        println(6, (String) null, detail, e);
    }

    /**
     * Passes an empty detail, so the output holds only the stack trace text after the newline.
     */
    public void e(Throwable e) {
        println(6, (String) null, "", e);
    }

    public void i(String detail) {
        println(4, (String) null, detail);
    }

    public void i(String tag, String detail) {
        println(4, tag, detail);
    }

    public void i(String tag, String detail, Throwable e) {
        println(4, tag, detail, e);
    }

    public void i(String detail, Throwable e) {
        println(4, (String) null, detail, e);
    }

    @Override
    public void println(int level, String tag, String detail, Throwable e) {
        // By default the stack trace is appended after a newline and the result goes to the
        // three-argument println, which a concrete subclass must implement; that one method then
        // covers every level method above.
        println(level, tag, detail + "\n" + Log.getStackTraceString(e));
    }

    public void v(String detail) {
        println(2, (String) null, detail);
    }

    public void v(String tag, String detail) {
        println(2, tag, detail);
    }

    public void v(String tag, String detail, Throwable e) {
        println(2, tag, detail, e);
    }

    public void v(String detail, Throwable e) {
        println(2, (String) null, detail, e);
    }

    public void w(String detail) {
        println(5, (String) null, detail);
    }

    public void w(String tag, String detail) {
        println(5, tag, detail);
    }

    public void w(String tag, String detail, Throwable e) {
        println(5, tag, detail, e);
    }

    public void w(String detail, Throwable e) {
        println(5, (String) null, detail, e);
    }
}
