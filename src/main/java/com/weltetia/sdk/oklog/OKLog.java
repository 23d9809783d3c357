/*
 * Routes all logging through one static OKLogConfig: an init overload stores a config and calls
 * its start, and each level method forwards its arguments to that config. Until an init has stored
 * a config, the logging and json calls silently do nothing and getOKLogConfig returns null.
 * Calling init again replaces the stored config, so later calls go to the newest one. Account-id
 * updates bypass the config and go straight to the ReportSdk singleton.
 */
package com.weltetia.sdk.oklog;

import android.app.Application;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.weltetia.lib.lightlog.Logger;

/**
 * <b>功能</b>：OKLog 日志相关的操作都在此类中完成<br>
 */
public class OKLog {

    public static boolean V;
    public static boolean D;
    public static boolean I;
    public static boolean W;
    public static boolean E;

    /**
     * These priority values equal those of android.util.Log, from 2 for verbose up to 6 for error.
     */
    public static final int VERBOSE = 2;
    public static final int  DEBUG  = 3;
    public static final int  INFO   = 4;
    public static final int  WARN   = 5;
    public static final int  ERROR  = 6;

    /**
     * Shared by every forwarding method; null until an init stores a config, and each method
     * checks it before use.
     */
    private static OKLogConfig sOKLogConfig;

    /** 默认的 Logger */
    public static final Logger LOGGER = new Logger(false).setFixedTag("OKLogTag");

    /**
     * Private so the class is used only through its static members.
     */
    private OKLog() {

    }

    /**
     * 初始化模式
     */
    public static void init(Application application) {
        // A null application leaves any earlier config in place and does nothing.
        if (null != application) {
            try {
                // If the constructor throws, the field keeps its previous value; if start throws
                // after the assignment, the new config stays stored even though start did not
                // finish.
                sOKLogConfig = new OKLogConfig(application);
                sOKLogConfig.start();
            } catch(Throwable thr) {
                thr.printStackTrace();
            }
        }
    }

    public static void init(Application application, String appId) {
        if (null != application) {
            try {
                // setAppId is applied before build, and start then runs on the built config.
                sOKLogConfig = OKLogConfig.newBuilder(application).setAppId(appId).build();
                sOKLogConfig.start();
            } catch(Throwable thr) {
                thr.printStackTrace();
            }
        }
    }

    public static void init(OKLogConfig config) {
        if (null != config) {
            try {
                // Assigned before start, so a start failure is printed but the config still
                // receives later log calls.
                sOKLogConfig = config;
                sOKLogConfig.start();
            } catch(Throwable thr) {
                thr.printStackTrace();
            }
        }
    }

    /**
     * Each level method follows this pattern: a no-op before init, otherwise a direct hand-off to
     * the config's method of the same name and arguments.
     */
    public static void v(String tag, Object... args) {
        if (null != sOKLogConfig) {
            sOKLogConfig.v(tag, args);
        }
    }

    public static void v(String tag, String msg, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.v(tag, msg, thr);
        }
    }

    public static void v(String tag, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.v(tag, thr);
        }
    }

    public static void v(String tag, String log) {
        if (null != sOKLogConfig) {
            sOKLogConfig.v(tag, log);
        }
    }

    public static void d(String tag, Object... args) {
        if (null != sOKLogConfig) {
            sOKLogConfig.d(tag, args);
        }
    }

    public static void d(String tag, String msg, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.d(tag, msg, thr);
        }
    }

    public static void d(String tag, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.d(tag, thr);
        }
    }

    public static void d(String tag, String log) {
        if (null != sOKLogConfig) {
            sOKLogConfig.d(tag, log);
        }
    }

    public static void i(String tag, Object... args) {
        if (null != sOKLogConfig) {
            sOKLogConfig.i(tag, args);
        }
    }

    public static void i(String tag, String msg, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.i(tag, msg, thr);
        }
    }

    public static void i(String tag, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.i(tag, thr);
        }
    }

    public static void i(String tag, String log) {
        if (null != sOKLogConfig) {
            sOKLogConfig.i(tag, log);
        }
    }

    public static void w(String tag, Object... args) {
        if (null != sOKLogConfig) {
            sOKLogConfig.w(tag, args);
        }
    }

    public static void w(String tag, String msg, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.w(tag, msg, thr);
        }
    }

    public static void w(String tag, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.w(tag, thr);
        }
    }

    public static void w(String tag, String log) {
        if (null != sOKLogConfig) {
            sOKLogConfig.w(tag, log);
        }
    }

    public static void e(String tag, Object... args) {
        if (null != sOKLogConfig) {
            sOKLogConfig.e(tag, args);
        }
    }

    public static void e(String tag, String msg, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.e(tag, msg, thr);
        }
    }

    public static void e(String tag, Throwable thr) {
        if (null != sOKLogConfig) {
            sOKLogConfig.e(tag, thr);
        }
    }

    public static void e(String tag, String log) {
        if (null != sOKLogConfig) {
            sOKLogConfig.e(tag, log);
        }
    }

    /**
     * Returns null before any init has stored a config.
     */
    public static OKLogConfig getOKLogConfig() {
        return sOKLogConfig;
    }

    /**
     * Forwarded like the level methods; how the string is formatted is left to the config.
     */
    public static void json(String tag, String json) {
        if (null != sOKLogConfig) {
            sOKLogConfig.json(tag, json);
        }
    }


    public static void updateAccountId(String accountId){

        // Goes straight to the reporting SDK's singleton, so it does not depend on init having
        // run.
        ReportSdk.getInstance().updateAccountId(accountId);
    }

    @Deprecated
    public static void updateUUID(String uuid){
    }

}
