package com.mobile.testDemo;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after each period: startTime schedules the first run, the task
 * calls updataTime to schedule the next, and stopTime drops what is scheduled.
 */
public class Timer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTask = null;
    private long mPeriod = 0;

    public synchronized void startTime(Runnable task, long period) {
        stopTime();
        mTask = task;
        mPeriod = period;
        mHandler.postDelayed(task, period);
    }

    public synchronized void updataTime() {
        if (mTask != null) {
            mHandler.postDelayed(mTask, mPeriod);
        }
    }

    public synchronized void stopTime() {
        if (mTask != null) {
            mHandler.removeCallbacks(mTask);
            mTask = null;
        }
    }
}
