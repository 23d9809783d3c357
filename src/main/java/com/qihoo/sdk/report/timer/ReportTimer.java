/*
 * Drives periodic report uploads on one scheduled thread, as a per-process singleton. start2
 * resets the counters and reads the desired interval. applyInterval then schedules tick or shuts
 * everything down. Each tick re-checks the interval, calls upload, and stops once uploadCount
 * reaches uploadLimit. Uploads run on a separate single-thread executor under a file lock, and
 * each upload time is saved to a "tick" key file so a later schedule can delay its first run to
 * keep the spacing; a screen-off listener may stop the timer a second after the screen turns off.
 */
package com.qihoo.sdk.report.timer;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.network.ReportSender;
import com.qihoo.sdk.report.payload.CommonUtil2;
import com.qihoo.sdk.report.payload.ConnectivityReceiverManager;
import com.qihoo.sdk.report.payload.FileLocker;
import com.qihoo.sdk.report.payload.KeyValueStore;
import com.qihoo.sdk.report.payload.ReportConfig;
import com.qihoo.sdk.report.store.ReportStoreHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReportTimer {
    private static ReportTimer sInstance;
    private final Context appContext;

    /**
     * Largest first delay, in seconds, that scheduleTimer accepts; a larger computed delay stops
     * the timer instead of scheduling it. The constructor replaces the default with
     * ReportConfig.getReportTimerMaxTime.
     */
    private long tolerance = 30;
    private long interval;
    /**
     * Starts true so the first start2 call proceeds, and lets stop call onStopped only when the
     * timer goes from running to stopped.
     */
    private boolean stopped = true;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture tickFuture;
    private Callback2 callback;
    private Future uploadFuture;
    private long lastTickTime;
    private ExecutorService executor;
    /**
     * Lets the first locked upload flush and send even when the network check fails; it is cleared
     * after that attempt.
     */
    private boolean canUpload = true;

    /**
     * tick stops the timer once the number of upload calls since start2 reaches this; for example,
     * start2(3) with QHConfig.i() false stops after the third tick.
     */
    private long uploadLimit = 0;
    private long uploadCount = 0;

    private ReportTimer(Context context) {
        this.appContext = context.getApplicationContext();
        ConnectivityReceiverManager.addListener(appContext, new ConnectivityReceiverManager.ConnectivityListener() {
            @Override
            public void onNetworkChanged(boolean connected, int mask) {
            }

            @Override
            public void onScreenOn(boolean screenReceiver, int lockCount) {
            }

            @Override
            public void onScreenOff(boolean screenReceiver, int lockCount) {
                // Runs on its own thread because it sleeps a second before stopping.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            if (!QHConfig
                                    .f()) { //启动参数配置开启为true，则屏幕灭屏不停服务，启动参数配置为false，则屏幕灭屏停服务。
                                Thread.sleep(1000);
                                ReportTimer.this.stop();
                            }
                        } catch (Exception e) {

                        }
                    }
                }).start();
            }
        });
        tolerance = ReportConfig.getReportTimerMaxTime(context);
    }

    /**
     * Synchronized lazy creation; the context passed on later calls is ignored.
     */
    public static synchronized ReportTimer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReportTimer(context);
        }
        return sInstance;
    }

    /**
     * Cancels the current periodic task without interrupting it, then reschedules with the new
     * period in seconds. A period of zero or less shuts both executors down and marks the timer
     * stopped without calling the callback.
     */
    private void applyInterval(long netInterval) {
        CommonUtil2
                .logDebug("Timer", "上报间隔已由" + interval + "变更为：" + netInterval + "秒");
        interval = netInterval;
        if (tickFuture != null && !tickFuture.isCancelled()) {
            tickFuture.cancel(false);
        }
        if (netInterval > 0) {
            scheduleTimer(netInterval);
        } else {
            if (scheduler != null) {
                scheduler.shutdown();
            }
            if (executor != null) {
                executor.shutdown();
            }
            stopped = true;
        }
    }

    /**
     * Only when QHConfig.i() is true and the in-memory time would give a first delay within
     * tolerance does it load the stored tick time, so an upload made by another process counts.
     * Read or parse errors keep the in-memory value.
     */
    private long loadLastTickTime(long interval) {
        if (QHConfig.i()) {
            long elapsed =
                    Math.abs(System.currentTimeMillis() - lastTickTime) / 1000;
            // For example, interval 60 with 20 s elapsed gives 40, and 90 s elapsed gives 0.
            long firstTime = interval > elapsed ? interval - elapsed : 0;
            if (firstTime <= tolerance) {
                try {
                    String value =
                            KeyValueStore.read(ReportConfig.getLockFilePath(appContext, "tick"),
                                    20);
                    CommonUtil2.logDebug("Timer", "get lastTickTime:" + value);
                    if (!TextUtils.isEmpty(value)) {
                        lastTickTime = Long.parseLong(value);
                    }
                } catch (Exception e) {
                    CommonUtil2.logError("Timer", "", e);
                }
            }
        }
        return lastTickTime;
    }

    /**
     * Aligns the first run with the last upload. With interval 300 and the last upload 120 s ago,
     * firstTime is 180; if tolerance were 30, the timer would stop rather than wait.
     */
    private void scheduleTimer(long interval) {
        long currentTime = System.currentTimeMillis();
        long lastTime = loadLastTickTime(interval);
        // With lastTickTime still 0 the span is huge, so firstTime is 0 and the first tick runs at
        // once.
        long timeSpan = Math.abs(currentTime - lastTime) / 1000;
        long firstTime = interval > timeSpan ? interval - timeSpan : 0;
        CommonUtil2
                .logDebug("Timer", "ConnectionTimer interval:" + interval
                        + ",FirstTime:" + firstTime + ",span:" + timeSpan + ",last:" + lastTime);
        if (firstTime > tolerance) {
            stop();
        } else {
            // Requires scheduler to be set; start2 creates it before applyInterval runs.
            tickFuture = scheduler.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    tick();
                }
            }, firstTime, interval, TimeUnit.SECONDS);
        }
    }

    /**
     * Cancels with interruption and shuts both executors down, so start2 and ensureExecutor must
     * create new ones. onStopped fires only if the timer was running.
     */
    public void stop() {
        if (tickFuture != null && !tickFuture.isCancelled()) {
            tickFuture.cancel(true);
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
        if (executor != null) {
            executor.shutdown();
        }
        if (callback != null && !stopped) {
            callback.onStopped();
        }
        stopped = true;
        CommonUtil2.logDebug("Timer", "stoped");
    }

    /**
     * Ignored while running. Otherwise it resets the counter, sets the limit to 1 when
     * QHConfig.i() is true and to count otherwise, creates a fresh scheduler if needed, and
     * applies the configured interval.
     */
    public synchronized void start2(long count) {
        if (!stopped) {
            return;
        }
        stopped = false;
        uploadCount = 0;
        uploadLimit = QHConfig.i() ? 1 : count;
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        long interval = CommonUtil2.getUploadCount(appContext, QHStatAgent.DataUploadLevel.L5);
        applyInterval(interval);
    }

    /**
     * Recreates the upload executor after stop or applyInterval has shut it down.
     */
    void ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public void upload() {
        // Counted on every call, even when the call is skipped because an upload is pending in the
        // store or the previous submitted upload has not finished.
        uploadCount++;
        if (ReportStoreHelper.hasPendingUpload(appContext)) {
            return;
        }
        if (uploadFuture != null && !uploadFuture.isDone()) {
            return;
        }
        ensureExecutor();
        // use future to avoid concurrent execute
        uploadFuture = executor.submit(new Runnable() {
            public void run() {
                FileLocker locker = null;
                try {
                    String path = ReportConfig.getLockFilePath(appContext, "report");
                    locker = new FileLocker(path);
                    // The file lock keeps uploads from separate processes apart; when another
                    // holder has it, this run only logs.
                    if (locker.tryLock()) {
                        CommonUtil2.logDebug("Timer", "upload");
                        // Recorded before sending, so the stored tick time marks the attempt, not
                        // a successful send.
                        lastTickTime = System.currentTimeMillis();
                        CommonUtil2.logDebug("Timer", "update lastTickTime:" + lastTickTime);
                        KeyValueStore.write(
                                ReportConfig.getLockFilePath(appContext, "tick"),
                                String.valueOf(lastTickTime));

                        try {
                            if (CommonUtil2.isNetworkAvailable(appContext) || canUpload) {
                                ReportStoreHelper.flush(appContext);
                                ReportSender.send();
                            }
                        } catch (OutOfMemoryError error) {
                            CommonUtil2.logError("Timer", "", error);
                        } catch (Exception e) {
                            CommonUtil2.logError("Timer", "", e);
                        }
                        // after the first attempt, uploads depend on the network check only
                        canUpload = false;
                    } else {
                        CommonUtil2.logDebug("Timer", "locked");
                    }
                } catch (OutOfMemoryError error) {
                    CommonUtil2.logError("Timer", "", error);
                } catch (StackOverflowError error) {
                    CommonUtil2.logError("Timer", "", error);
                } catch (InternalError error) {
                    CommonUtil2.logError("Timer", "", error);
                } catch (Exception e) {
                    CommonUtil2.logError("Timer", "", e);
                } finally {
                    locker.unlock();
                    locker.close();
                }
            }
        });
    }

    /**
     * Runs on the scheduler thread. If the configured interval changed, applyInterval reschedules,
     * and this run still uploads before the limit check.
     */
    void tick() {
        try {
            long count = CommonUtil2.getUploadCount(appContext, QHStatAgent.DataUploadLevel.L5);
            CommonUtil2.logDebug("Timer",
                    "当前网络上报间隔为:" + interval + ",应为:" + count);
            if (count != interval) {
                applyInterval(count);
            }
        } catch (Exception e) {
            CommonUtil2.logError("Timer", "", e);
        }
        CommonUtil2.logDebug("Timer", "tick");
        upload();

        // With a limit of 1, the first tick stops the timer right after submitting; executor
        // shutdown still lets that submitted upload finish.
        if (uploadCount >= uploadLimit) {
            stop();
        }
    }

    public interface Callback2 {
        void onStopped();
    }

}
