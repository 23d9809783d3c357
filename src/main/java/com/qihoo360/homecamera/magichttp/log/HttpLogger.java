package com.qihoo360.homecamera.magichttp.log;

import java.util.Hashtable;

/**
 * 用于管理日志的打印，开启文件日志时将日志写入文件
 */
public final class HttpLogger {

    private static boolean consoleEnabled;

    private static boolean fileEnabled;

    static {
        new Hashtable<>();
    }

    static String fileName;
    static int lineNumber;

    public static void debug(String message) {
        if (consoleEnabled | false) {
            // 获取文件名、行号等信息
            HttpLogger.recordCaller(new Throwable().getStackTrace());
            withLocation(message);
        }

        // 写入文件
        if (fileEnabled) {
            // 获取文件名、行号等信息
            HttpLogger.recordCaller(new Throwable().getStackTrace());
            FileLogger.getInstance().log("LogCat " + "d " + fileName + " " + withLocation(message));
        }
    }

    public static void error(String tag, String message) {
        if (consoleEnabled | false) {
            HttpLogger.recordCaller(new Throwable().getStackTrace());
            withLocation(message);
        }

        if (fileEnabled) {
            HttpLogger.recordCaller(new Throwable().getStackTrace());
            FileLogger.getInstance().log("LogCat " + "e " + fileName + " " +
                    withLocation(message));
        }
    }

    /**
     * Index 1 is the method that called debug or error, since index 0 is the frame where the
     * Throwable was created.
     */
    private static void recordCaller(StackTraceElement[] elements) {
        fileName = elements[1].getFileName();
        elements[1].getMethodName();
        lineNumber = elements[1].getLineNumber();
    }

    public static boolean isFileLogging() {
        return fileEnabled;
    }

    private static String withLocation(String message) {
        return lineNumber + ":" + message;
    }
}
