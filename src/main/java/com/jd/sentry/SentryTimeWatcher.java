/*
 * Records start-up timing points for the caller of each public method and triggers the upload,
 * doing work only in the main process. The record methods read the calling method's class and name
 * from the current thread's stack trace. They pass these to StartUpTimeRecorder, so start and end
 * calls made from one method pair up under the same names. upload hands the collected data to
 * StartUpUploader.
 */
package com.jd.sentry;

import android.content.Context;

import com.jd.sentry.performance.startup.StartUpTimeRecorder;
import com.jd.sentry.performance.startup.StartUpUploader;
import com.jd.sentry.util.Log;
import com.jd.sentry.util.ProcessUtil;

/**
 * APP启动性能监测方法类
 */
public class SentryTimeWatcher {

    /**
     * 记录attachBaseContext开始
     *
     * @param context       调用该方法的当前上下文
     * @param metricsMethod 记录的时间值
     */
    public static void markAppAttachBaseContextData(Context context, long metricsMethod) {
        if (ProcessUtil.isMainProcess(context)) {
            // Frame index 3 is taken as the method that called this one; calling it through an
            // extra helper would record the helper's name instead. The stack trace is captured
            // twice here, once for each value.
            String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            String className = Thread.currentThread().getStackTrace()[3].getClassName();
            StartUpTimeRecorder.getInstance().markAttachBaseContext(className, methodName, metricsMethod);
        }
    }

    /**
     * 记录当前方法及实例执行结束时间节点
     *
     * @param context 当前上下文
     */
    public static void recordMethodTimeEnd(Context context) {
        if (ProcessUtil.isMainProcess(context)) {
            // Uses the same frame index as above, so each public recorder must be called directly
            // from the method being timed.
            StackTraceElement methodSte = Thread.currentThread().getStackTrace()[3];
            final String methodName = methodSte.getMethodName();
            final String className = methodSte.getClassName();
            recordMethodTimeEnd(className, methodName);
        }
    }

    /**
     * 记录方法及实例执行结束时间节点
     *
     * @param className  类名
     * @param methodName 方法名
     */
    private static void recordMethodTimeEnd(String className, String methodName) {
        // Both the class and the method name are logged so start and end entries can be matched in
        // the start-up log.
        Log.START_UP.i("recordMethodTimeEnd, class: " + className + ", method: " + methodName);
        StartUpTimeRecorder.getInstance().recordMethodEnd(className, methodName);
    }

    /**
     * 记录当前方法执行前时间节点
     *
     * @param context 当前上下文
     */
    public static void recordMethodTimeStart(Context context) {
        if (ProcessUtil.isMainProcess(context)) {
            // The start marker reads the same frame as recordMethodTimeEnd, so the pair agrees on
            // class and method only when both are called from the same method body.
            StackTraceElement methodSte = Thread.currentThread().getStackTrace()[3];
            final String methodName = methodSte.getMethodName();
            final String className = methodSte.getClassName();
            recordMethodTimeStart(className, methodName);
        }
    }

    /**
     * 记录方法执行前时间节点
     *
     * @param className  类名
     * @param methodName 方法名
     */
    private static void recordMethodTimeStart(String className, String methodName) {
        Log.START_UP.i("recordMethodTimeStart, class: " + className + ", method: " + methodName);
        StartUpTimeRecorder.getInstance().recordMethodStart(className, methodName);
    }

    /**
     * 记录一个阶段结束方法
     *
     * @param stage 当前阶段
     */
    private static void recordStageTimeEnd(String stage) {

    }

    /**
     * 记录一个阶段开始方法
     *
     * @param stage 当前阶段
     */
    private static void recordStageTimeStart(String stage) {

    }

    /**
     * 上传启动性能数据
     *
     * @param context 当前上下文
     */
    public static void upload(Context context) {
        Log.START_UP.i("> upload method ...");
        // Calls from other processes are ignored, matching the recording methods, so nothing is
        // uploaded there.
        if (ProcessUtil.isMainProcess(context)) {
            StartUpUploader.getInstance().upload();
        }
    }
}
