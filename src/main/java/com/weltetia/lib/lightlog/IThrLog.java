package com.weltetia.lib.lightlog;

/**
 * A sink that takes the throwable apart from the text, so it can keep it whole.
 */
public interface IThrLog extends ILog {
    void println(int level, String tag, String detail, Throwable e);
}
