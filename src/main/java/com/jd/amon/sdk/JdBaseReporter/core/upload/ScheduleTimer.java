/*
 * Runs on its own looper thread and handles two queued messages. The report message uploads a
 * batch through the ApmReporter singleton. The flush message writes the dispatcher's buffer and
 * re-queues itself every 10 s. Reports are limited per time slice: a counter of sent rows is reset
 * when the strategy's slice length has passed, and while it exceeds the per-slice maximum, ticks
 * inside the slice skip the upload. Every report tick records the wall-clock time that the
 * dispatcher uses to pace fast uploads.
 */
package com.jd.amon.sdk.JdBaseReporter.core.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.utils.Logger2;

public class ScheduleTimer extends HandlerThread {
    /**
     * 发送
     */
    public static final int WHAT_REPORT_DATA = 0x3e9;
    /**
     * 将缓存队列中的数据存库
     */
    public static final int WHAT_FLUSH_BUFFER = 0x3ea;

    private Handler handler;

    /**
     * startTime and lastTick use uptime milliseconds, while the time passed to the reporter uses
     * wall-clock milliseconds; the two are never compared with each other.
     */
    private Long startTime = 0L;
    private Long lastTick = 0L;
    //提交计数器
    private Long sentCount = 0L;

    private ScheduleReporter reporter;
    private ReportTemplate.ReportCallback callback;
    private ReportTemplate sender;

    public ScheduleTimer(ScheduleReporter reporter, ReportTemplate.ReportCallback callback) {
        super("JdBaseReporter-ScheduleTimer");
        this.reporter = reporter;
        this.callback = callback;
        this.sender = ApmReporter.getInstance();// apm
        Logger2.debug("定时线程初始化");
    }

    public void startTimer() {
        // HandlerThread.getLooper blocks until the thread's looper is ready, so the handler below
        // can be built right after start.
        super.start();
        if (handler == null) {
            handler = new Handler(this.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case WHAT_REPORT_DATA: {
                            // The slice starts at the first report tick, not when the thread
                            // starts.
                            if (startTime == 0) {
                                startTime = SystemClock.uptimeMillis();
                            }
                            lastTick = SystemClock.uptimeMillis();
                            // 开启间隔上传
                            if (lastTick < startTime + ReportSdk.getInstance().getStrategy().getTimeSliceSeconds() * 1000L) {// 在限制时间内
                                Logger2.debug("当前时间片已经上报第" + sentCount + "条数据");
                                // Example: with a maximum of 500, a count of 500 still uploads,
                                // and once the count reaches 520, ticks in the same slice skip the
                                // upload until the slice ends.
                                if (sentCount <= ReportSdk.getInstance().getStrategy().getMaxReportCountPerSlice()) {
                                    int reported = sender.reportBatch(ReportSdk.getInstance().getContext(), callback);
                                    // Adds the count that reportBatch returns for this call.
                                    sentCount += reported;
                                }
                            } else {
                                // Past the slice end, the counter and slice start are reset and
                                // one upload always runs, whatever was sent before.
                                sentCount = 0L; // 次数归零
                                lastTick = SystemClock.uptimeMillis();
                                startTime = SystemClock.uptimeMillis();// 上报时间归零
                                Logger2.debug("进入新的时间片中， 处理第" + sentCount + "条数据");
                                int reported = sender.reportBatch(ReportSdk.getInstance().getContext(), callback);
                                sentCount += reported;
                            }
                            // 最后一次上报时间:在当前时间
                            reporter.setLastTime(System.currentTimeMillis());
                            Logger2.debug("开启数据上报");
                            break;
                        }
                        case WHAT_FLUSH_BUFFER: {
                            reporter.getDispatcher().flush();// * 批量数据库操作
                            // Removing before re-sending keeps a single flush message queued, even
                            // if enqueue has also posted one.
                            handler.removeMessages(ScheduleTimer.WHAT_FLUSH_BUFFER);
                            handler.sendEmptyMessageDelayed(ScheduleTimer.WHAT_FLUSH_BUFFER, 10000);
                            break;
                        }
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    public Handler getHandler() {
        return handler;
    }
}
