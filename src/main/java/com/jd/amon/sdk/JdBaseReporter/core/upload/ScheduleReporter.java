/*
 * Schedules uploads in the background: it accepts single records or batches, tags each with the
 * SDK version and hands it to the dispatcher's queue. It also acts as the upload callback that
 * picks when the next report runs. The dispatcher thread stores records, the timer thread runs
 * reports and flushes, and both reach back into this object for the timer handler and the last
 * report time. startReporting must run before any handler use, because the timer's handler exists
 * only once the timer is started.
 */
package com.jd.amon.sdk.JdBaseReporter.core.upload;

import android.content.Context;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.jd.amon.sdk.JdBaseReporter.core.AbstractReporter;
import com.jd.amon.sdk.JdBaseReporter.utils.Logger2;
import com.jd.amon.sdk.JdBaseReporter.utils.NetUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleReporter extends AbstractReporter implements ReportTemplate.ReportCallback {
    //数据分发器
    private ScheduleDataDispatcher dispatcher;
    //定时任务
    private ScheduleTimer timer;
    private Context context;
    //时间锁
    private Object lock = new Object();
    //上次上报时间
    private Long lastTime = 0L;

    public ScheduleReporter(Context context) {
        this.context = context;
        // Built before the timer, and this object is passed as both the reporter and the callback,
        // so upload results come back to onUploadSuccess and onUploadFailure here.
        dispatcher = new ScheduleDataDispatcher(this, context);
        timer = new ScheduleTimer(this, this);
        Logger2.debug("定时上报模块初始化");
    }

    /**
     * 阻塞队列
     */
    private void enqueue(JSONObject data) {
        synchronized (lock) {
            // Once 256 records are waiting, further records are dropped without any log entry.
            if(dispatcher.getQueue().size() < 256) {
                try {
                    dispatcher.getQueue().put(data);
                    Logger2.debug("添加数据到阻塞队列中....");
                    // 定时写库的消息不在队列中时 (宿主清空了消息队列，如每个 Robolectric 测试之后) 重新安排
                    if (!timer.getHandler().hasMessages(ScheduleTimer.WHAT_FLUSH_BUFFER)) {
                        // 10000 ms matches the delay the timer uses when it reschedules its own
                        // flushes.
                        timer.getHandler().sendEmptyMessageDelayed(ScheduleTimer.WHAT_FLUSH_BUFFER, 10000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger2.getInstance().logException("ScheduleReporter", "添加数据到阻塞队列中", e);
                }
            }
        }
    }

    @Override
    public void addBatch(ArrayList<JSONObject> data, String sdk) {
        if(data == null || data.size() <= 0) return;
        for(JSONObject item : data) {
            try {
                // If tagging fails, the record is still queued, just without the version field.
                item.put("sdkVersion", sdk);
            } catch (JSONException e) {
            }
            enqueue(item);
        }
    }

    @Override
    public void addRecord(JSONObject data, String sdk) {
        if(data == null) return;

        try {
            data.put("sdkVersion", sdk);
        } catch (JSONException e) {
        }
        enqueue(data);
    }

    @Override
    public void onUploadSuccess() {
        //如果是wifi开启快速上报
        boolean uploadStarted = false;
        if (NetUtils.isWifi(context)) {
            //尝试快速上传
            uploadStarted = dispatcher.tryFastUpload();
            Logger2.debug("定时上报成功，wifi网络下开启快速上报模式");
        }
        //否则继续定时上报
        if (!uploadStarted) {
            // Pending reports are removed first so that a single report stays queued; the interval
            // from the strategy is in seconds, hence the factor of 1000.
            timer.getHandler().removeMessages(ScheduleTimer.WHAT_REPORT_DATA);
            long scheduletime = ReportSdk.getInstance().getStrategy().getReportInterval(NetUtils.getNetworkType(context));
            timer.getHandler().sendEmptyMessageDelayed(ScheduleTimer.WHAT_REPORT_DATA, scheduletime * 1000);
            Logger2.debug("定时上报成功，按服务器下发的时间长度进行循环");
        }
    }

    @Override
    public void onUploadFailure() {
        //继续定时上报
        timer.getHandler().removeMessages(ScheduleTimer.WHAT_REPORT_DATA);
        long scheduletime = ReportSdk.getInstance().getStrategy().getReportInterval(NetUtils.getNetworkType(context));
        timer.getHandler().sendEmptyMessageDelayed(ScheduleTimer.WHAT_REPORT_DATA, scheduletime * 1000);
        Logger2.debug("定时上报失败，按服务器下发的时间长度进行循环");
    }

    public synchronized void startReporting() {
        // The started flag makes repeat calls do nothing, which matters because a Thread can only
        // be started once.
        if (!started) {
            // 执行定时器,开始工作
            timer.startTimer();
            // 执行数据分发器的任务线程
            dispatcher.start();
            started = true;
            // The first report runs at once, and the first timed flush runs 10 s later.
            timer.getHandler().sendEmptyMessage(ScheduleTimer.WHAT_REPORT_DATA);//执行上报
            timer.getHandler().sendEmptyMessageDelayed(ScheduleTimer.WHAT_FLUSH_BUFFER, 10000);//缓冲数据写入
            Logger2.debug("定时上报模块启动");
        }
    }

    public void setLastTime(Long lastTime) {
        synchronized (this.lastTime) {
            this.lastTime = lastTime;
        }
    }

    public ScheduleDataDispatcher getDispatcher() {
        return dispatcher;
    }

    public ScheduleTimer getTimer() {
        return timer;
    }

    public Long getLastTime() {
        synchronized (lastTime) {
            return lastTime;
        }
    }
}
