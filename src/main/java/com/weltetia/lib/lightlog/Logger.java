/*
 * Filters log calls and forwards them to a pluggable ILog sink under a composed tag. A call passes
 * only when logging is enabled, a sink is set and its level is at least minLogLevel. The tag joins
 * fixedTag with the call's dynamic tag or, failing that, the default dynamic tag. Throwables go to
 * the sink unchanged when it also implements IThrLog, and otherwise are flattened into the message
 * text. Setters change shared fields and return this for chaining, except setILog.
 */
package com.weltetia.lib.lightlog;

import android.text.TextUtils;
import android.util.Log;

public class Logger extends AbstractLogger {
    private static final String TAG = "LightLog";
    private String defaultDynamicTag;
    private boolean enableLog;
    private String fixedTag;
    private ILog iLog;
    private int minLogLevel;

    public Logger() {
        this(true);
    }

    public Logger(ILog iLog) {
        this(true, iLog);
    }

    public Logger(boolean enableLog) {
        this(enableLog, new MLogCat());
    }

    public Logger(boolean enableLog, ILog iLog) {
        // Level 2 is the lowest priority used by AbstractLogger, so by default every level passes.
        this.minLogLevel = 2;
        this.fixedTag = TAG;
        this.defaultDynamicTag = "";
        this.enableLog = enableLog;
        this.iLog = iLog;
    }

    /**
     * With fixedTag "LightLog", a dynamic tag "Net" gives "LightLog-Net". A null or empty dynamic
     * tag with default "Http" gives "LightLog-Http". When both are empty, the result is
     * "LightLog".
     */
    private String generateRealTag(String dynamicTag) {
        if (!TextUtils.isEmpty(dynamicTag)) {
            return String.format("%s-%s", new Object[]{this.fixedTag, dynamicTag});
        }

        if (!TextUtils.isEmpty(this.defaultDynamicTag)) {
            return String.format("%s-%s", new Object[]{this.fixedTag, this.defaultDynamicTag});
        }
        return this.fixedTag;
    }

    public String getDefaultDynamicTag() {
        return this.defaultDynamicTag;
    }

    public String getFixedTag() {
        return this.fixedTag;
    }

    public int getMinLogLevel() {
        return this.minLogLevel;
    }

    public boolean isEnableA() {
        return isEnableLog() && 7 >= this.minLogLevel;
    }

    public boolean isEnableD() {
        return isEnableLog() && 3 >= this.minLogLevel;
    }

    public boolean isEnableE() {
        return isEnableLog() && 6 >= this.minLogLevel;
    }

    public boolean isEnableI() {
        return isEnableLog() && 4 >= this.minLogLevel;
    }

    /**
     * A null sink disables output, so setILog(null) turns logging off without changing enableLog.
     */
    public boolean isEnableLog() {
        return this.enableLog && this.iLog != null;
    }

    public boolean isEnableV() {
        return isEnableLog() && 2 >= this.minLogLevel;
    }

    public boolean isEnableW() {
        return isEnableLog() && 5 >= this.minLogLevel;
    }

    @Override
    public void println(int level, String dynamicTag, String detail) {
        if (isEnableLog() && level >= this.minLogLevel) {
            // Empty or null detail is replaced with a single space before it reaches the sink.
            this.iLog.println(level, generateRealTag(dynamicTag), TextUtils.isEmpty(detail) ? " " : detail);
        }
    }

    @Override
    public void println(int level, String dynamicTag, String detail, Throwable e) {
        if (isEnableLog() && level >= this.minLogLevel) {
            if (this.iLog instanceof IThrLog) {
                ((IThrLog) this.iLog).println(level, generateRealTag(dynamicTag), detail, e);
            } else {
                this.iLog.println(level, generateRealTag(dynamicTag), detail + "\n" + Log.getStackTraceString(e));
            }
        }
    }

    public Logger setDefaultDynamicTag(String defaultDynamicTag) {
        this.defaultDynamicTag = defaultDynamicTag;
        return this;
    }

    public Logger setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public Logger setFixedTag(String fixedTag) {
        // Null is stored as "", so tags read "-Net" rather than "null-Net".
        this.fixedTag = fixedTag == null ? "" : fixedTag;
        return this;
    }

    public void setILog(ILog iLog) {
        this.iLog = iLog;
    }

    public Logger setMinLogLevel(int minLogLevel) {
        this.minLogLevel = minLogLevel;
        return this;
    }
}
