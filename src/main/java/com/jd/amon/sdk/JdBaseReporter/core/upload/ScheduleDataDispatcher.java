/*
 * Runs a background thread that moves incoming records from an unbounded blocking queue into a
 * local buffer. It writes the buffer to the database in one batch when it holds 10 records or when
 * the timer thread calls flush. After each write it checks the strategy's network rule. It then
 * either starts a fast upload or makes sure a normal report is pending on the timer's handler. The
 * dispatcher thread and the timer thread share the buffer and lock on it.
 */
package com.jd.amon.sdk.JdBaseReporter.core.upload;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.storage.ReportDatabase;
import com.jd.amon.sdk.JdBaseReporter.storage.ReportDatabase.ReportLevel;
import com.jd.amon.sdk.JdBaseReporter.utils.Logger2;
import com.jd.amon.sdk.JdBaseReporter.utils.NetUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/**
 * 数据分发器
 *
 * 1) 数据先进入内存阻塞队列 queue;
 * 2) 再将队列中的数据搬运到缓存队列 buffer;
 * 3) 缓存达到 10 条或定时器触发时，批量写入数据库，之后按网络状态安排上报。
 */
public class ScheduleDataDispatcher extends Thread {
    /**
     * Callers, mainly ScheduleReporter, put records into the queue; only this thread takes from
     * it.
     */
    private final ReportDatabase database;
    private BlockingQueue<JSONObject> queue;//阻塞队列
    /**
     * An ArrayDeque is not thread-safe, so every access goes through a synchronized block on this
     * object.
     */
    private Deque<JSONObject> buffer;//缓存队列
    private ScheduleReporter reporter;
    private Context context;

    public ScheduleDataDispatcher(ScheduleReporter reporter, Context context) {
        super("schedule-data-dispatcher");
        database = ReportDatabase.getInstance(context);
        queue = new LinkedBlockingQueue<>();
        buffer = new ArrayDeque<>();
        this.reporter = reporter;
        this.context = context;
    }

    /**
     * 大批量存库
     */
    private void flushBuffer() {
        // The size is read once before the loop; flushBuffer is only reached while the buffer lock
        // is held, so no record arrives during the loop.
        final int N = buffer.size();
        if(N <= 0) {
            return;
        }
        ArrayList<JSONObject> coreDatas = null;
        ArrayList<JSONObject> mediumDatas = null;
        ArrayList<JSONObject> normalDatas = null;

        JSONObject data;
        for(int i = 0; i < N; i++) {
            data = buffer.poll();
            if(data == null) {
                continue;
            }
            // 获取数据类型
            String dataTypeStr = data.optString("dataType");
            // A record without a dataType is dropped and never stored.
            if(TextUtils.isEmpty(dataTypeStr)) {
                Logger2.debug("no 'dataType' found in data:" + data);
                continue;
            }
            // 分类 确定准备存入哪个表
            ReportLevel level = ReportLevel.fromDataType(dataTypeStr);
            if(level == ReportLevel.CORE) {
                if(coreDatas == null) {
                    coreDatas = new ArrayList<>();
                }
                coreDatas.add(data);

            } else if(level == ReportLevel.MEDIUM) {
                if(mediumDatas == null) {
                    mediumDatas = new ArrayList<>();
                }
                mediumDatas.add(data);

            } else {
                if(normalDatas == null) {
                    normalDatas = new ArrayList<>();
                }
                normalDatas.add(data);
            }
        }
        if(Logger2.isDebug()) {
            Logger2.debugWithTag("ScheduleDataDispatcher", "批处理数据为：" +
                    "core:" + (coreDatas == null ? 0 : coreDatas.size()) +
                    " medium:" + (mediumDatas == null ? 0 : mediumDatas.size()) +
                    " normal:" + (normalDatas == null ? 0 : normalDatas.size()) + "");
        }
        // Lists with no records stay null here, so insertAll gets null for a level with nothing to
        // write.
        database.insertAll(coreDatas, mediumDatas, normalDatas);// 存入数据库
        // 网络类型不符合上报条件时，不触发
        if(!ReportSdk.getInstance().getStrategy().isNetworkAllowed()) {
            Logger2.warn("当前网络类型不符合上报条件");
            return;
        }
        // 尝试立即上传
        if (!tryFastUpload()) {
            // When fast upload does not apply and no report is pending, one is scheduled at the normal
            // interval for the current network.
            final Handler handler = reporter.getTimer().getHandler();
            if (!handler.hasMessages(ScheduleTimer.WHAT_REPORT_DATA)) {
                handler.sendEmptyMessageDelayed(ScheduleTimer.WHAT_REPORT_DATA,
                        ReportSdk.getInstance().getStrategy().getReportInterval(NetUtils.getNetworkType(context)) * 1000L);
            }
        }
    }

    /**
     * Entry point for the timer thread; it takes the same lock as run so a timed flush and a
     * size-triggered flush never overlap.
     */
    public void flush() {
        synchronized (buffer) {
            flushBuffer();
        }
    }

    public BlockingQueue<JSONObject> getQueue() {
        return queue;
    }

    /**
     * Returns true only when it has put a report on the timer queue. Example: if the last report
     * was 3 s ago, the report is delayed 7000 ms; if it was 15 s ago, the delay is negative and is
     * clamped to 0.
     */
    public boolean tryFastUpload() {
        final Handler handler = reporter.getTimer().getHandler();
        // 查询当前网络网络情况
        String curNetType = NetUtils.getNetworkType(context);
        Logger2.info("当前网络类型：" + curNetType);
        // 数据库中数据量超标时，加速上传
        if (ReportSdk.getInstance().getStrategy().needFastReport(curNetType)) {
            // 说明达到上报值,该启用快速上报模式。
            Logger2.debug("数据库中的数据量达到上报值, 上报频率缩短至:10000进行上报");
            // Any pending normal-interval report is dropped first, so only the fast one stays
            // queued.
            handler.removeMessages(ScheduleTimer.WHAT_REPORT_DATA);
            // 距上次上报不足 10 秒则等待剩余时间，否则立即上传
            long l = 10000L - (System.currentTimeMillis() - reporter.getLastTime());
            handler.sendEmptyMessageDelayed(ScheduleTimer.WHAT_REPORT_DATA, l <= 0 ? 0 : l);
            return true;
        }
        return false;
    }

    @Override
    public void run() {
        while (true) {
            JSONObject data;
            try {
                // Blocks until a record arrives; an interrupt ends the thread for good, and no
                // record is taken after it.
                data = queue.take();
                Logger2.debug("从阻塞队列中取出一条记录");
            } catch (InterruptedException e) {
                Logger2.getInstance().logException("ScheduleDataDispatcher", "阻塞队列中断", e);
                return;
            }
            synchronized (buffer) {// 将阻塞队列中的数据先保存到buffer中 (buffer可以看做临时数据缓存)
                buffer.add(data);
                Logger2.debug("将这条记录保存到dataLoader");
                if (buffer.size() >= 10) {// 临时数据缓存量达到10 开始批量插入
                    Logger2.verbose("临时数据缓存量达到:" + 10 + "开始批量插入数据库");
                    flushBuffer();
                }
            }
        }
    }
}
