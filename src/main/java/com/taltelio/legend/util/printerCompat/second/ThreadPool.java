package com.taltelio.legend.util.printerCompat.second;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread that runs the printer tasks in the order they are queued, so a print waits for
 * the port that connect() opens.
 */
public class ThreadPool {

    private static ThreadPool instance;

    private ExecutorService serial = Executors.newSingleThreadExecutor();

    public static synchronized ThreadPool getInstantiation() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public void addSerialTask(Runnable task) {
        serial.execute(task);
    }

    /** Stops the worker; the next getInstantiation() makes a new one. */
    public void stopThreadPool() {
        serial.shutdownNow();
        synchronized (ThreadPool.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
