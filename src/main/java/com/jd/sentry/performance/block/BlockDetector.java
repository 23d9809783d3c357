/*
 * Turns main-thread block detection on and off with the app lifecycle by installing a BlockMonitor
 * printer as the main Looper's message logger, which the Looper calls around each message it
 * dispatches. start() and onAppForeground install the printer and start memory collection. stop()
 * and onAppBackground remove it and stop the thread, CPU and memory samplers. Activity callbacks
 * track the current page's class name and reinstall the printer if another logger replaced it.
 */
package com.jd.sentry.performance.block;

import android.app.Activity;
import android.os.Looper;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.block.core.BlockMonitor;
import com.jd.sentry.performance.block.core.BlockPrinter;
import com.jd.sentry.platform.AppLifecycleListener;
import com.jd.sentry.util.Log;

import java.lang.reflect.Field;

public final class BlockDetector extends AppLifecycleListener {
    /**
     * Guards start and stop so the printer and collectors are set up or torn down only on a change
     * of state.
     */
    private boolean mMonitorStarted = false;
    private BlockMonitor mBlockDetectorCore;
    private String currentPageName;

    private BlockDetector() {
        mBlockDetectorCore = BlockMonitor.getInstance();
    }

    private static BlockDetector sInstance = null;

    public static BlockDetector getInstance() {
        if (null == sInstance) {
            synchronized (BlockDetector.class) {
                if (null == sInstance) {
                    sInstance = new BlockDetector();
                }
            }
        }
        return sInstance;
    }

    public String getCurrentPageName() {
        // Never returns null; an empty string stands for no page yet.
        return currentPageName == null ? "" : currentPageName;
    }

    public void setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
    }

    public void start() {
        // The config switch is checked on every start, so disabling detection prevents the printer
        // from being installed.
        if (!Sentry.getSentryConfig().isEnableBlockDetect()) {
            return;
        }
        if (!mMonitorStarted) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
                Log.d("block", "BlockDetector start sample ====> ");
            }
            mMonitorStarted = true;
            mBlockDetectorCore.memoryCollector.startCollect();
            Looper.getMainLooper().setMessageLogging(mBlockDetectorCore.blockPrinter);
        }
    }

    public void stop() {
        if (mMonitorStarted) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
                Log.d("block", "BlockDetector stop sample ====> ");
            }
            mMonitorStarted = false;
            // Passing null clears the main Looper's logger, removing the printer before the
            // samplers stop.
            Looper.getMainLooper().setMessageLogging(null);
            mBlockDetectorCore.threadSampler.stop();
            mBlockDetectorCore.cpuSampler.stop();
            mBlockDetectorCore.memoryCollector.stopCollect();
        }
    }

    /**
     * 获取系统的log日志对象
     */
    private static Object getOldPrinter() {
        Field field;
        Object oldPrinter = null;
        try {
            // Reads the main Looper's private logger field by reflection; any failure prints the
            // stack trace and yields null.
            field = Looper.class.getDeclaredField("mLogging");
            field.setAccessible(true);
            oldPrinter = field.get(Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldPrinter;
    }


    /**
     * 重置主线程Looper的消息日志打印器
     */
    public void resetMessageLogging() {
        if (!Sentry.getSentryConfig().isEnableBlockDetect()) {
            return;
        }
        // If the current logger is already a BlockPrinter, nothing changes; a null from a failed
        // reflective read counts as not installed, so the printer is set again.
        if (getOldPrinter() instanceof BlockPrinter) {
            return;
        }
        Looper.getMainLooper().setMessageLogging(mBlockDetectorCore.blockPrinter);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
            Log.d("BlockDetector", "onActivityCreated: " + activity);
        }
        // Fully qualified class name, e.g. com.example.MainActivity.
        this.currentPageName = activity.getComponentName().getClassName();
        BlockDetector.getInstance().resetMessageLogging();
    }

    @Override
    public void onActivityResume(Activity activity) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
            Log.d("BlockDetector", "onActivityResume: " + activity);
        }
        this.currentPageName = activity.getComponentName().getClassName();
    }

    @Override
    public void onAppBackground() {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
            Log.d("BlockDetector", "onAppBackground: ");
        }
        BlockDetector.getInstance().stop();
    }

    @Override
    public void onAppForeground() {
        if (Log.LOGSWITCH && Log.LOGSWICTH_BLOCK) {
            Log.d("BlockDetector", "onAppForeground: ");
        }
        BlockDetector.getInstance().start();
    }
}
