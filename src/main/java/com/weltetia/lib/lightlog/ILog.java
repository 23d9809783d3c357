package com.weltetia.lib.lightlog;

/**
 * Sink of a Logger: receives each line with its android.util.Log priority and the tag already built.
 */
public interface ILog {
    void println(int level, String tag, String detail);
}
