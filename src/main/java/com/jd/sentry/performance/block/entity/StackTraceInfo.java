/*
 * Keeps a captured thread stack together with its thread name and note, and reuses instances
 * through a lock-guarded linked free list of at most ten entries. obtain pops the head, or
 * allocates when the list is empty. recycle clears the fields and pushes the object back, and the
 * in-use flag stops the same object from being pushed twice.
 */
package com.jd.sentry.performance.block.entity;

import com.jd.sentry.util.Log;

public class StackTraceInfo {


    public StackTraceElement[] stackTrace;


    public String threadName;


    public String note;

    public boolean isMain;
    int flags = 0;
    private static final Object poolLock = new Object();
    private static StackTraceInfo poolHead;
    private static int poolSize = 0;

    /**
     * Return a new Info from the global pool. Allows us to avoid allocating new
     * objects in many cases.
     */
    public static StackTraceInfo obtain() {
        synchronized (poolLock) {
            if (poolHead != null) {
                StackTraceInfo m = poolHead;
                poolHead = m.nextInPool;
                m.nextInPool = null;
                m.flags = 0; // clear in-use flag
                poolSize--;
                return m;
            }
        }
        return new StackTraceInfo();
    }


    public String toStackString() {
        if (null == stackTrace || stackTrace.length <= 0) {
            return null;
        }
        // Leaves out the last six frames: eight frames give lines for frames 0 and 1, exactly six
        // give an empty string, and fewer give null. Each line ends with CRLF.
        int end = stackTrace.length - 6;
        if (end < 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < end; i++) {
            sb.append(stackTrace[i].toString());
            sb.append("\r\n");
        }
        return sb.toString();
    }

    /**
     * 是否在缓存池中
     */
    boolean isInPool() {
        return (flags & FLAG_IN_USE) == FLAG_IN_USE;
    }

    public void recycle() {
        if (isInPool()) {
            if (Log.LOGSWITCH&&Log.LOGSWICTH_BLOCK) {
                Log.d("ObtainObject", "This message cannot be recycled because it is still in ObjectPool.");
            }
            return;
        }
        // Cleared before it is linked in, as in PooledInfo.
        stackTrace = null;
        threadName = "";
        note = "";
        isMain = false;
        addToPool();
    }

    public void addToPool() {
        // The flag is set even when the list is full, so an object turned away at the cap is not
        // linked but still refuses a later recycle.
        flags = FLAG_IN_USE;
        synchronized (poolLock) {
            if (poolSize < MAX_POOL_SIZE) {
                this.nextInPool = poolHead;
                poolHead = this;
                poolSize++;
            }
        }
    }

    StackTraceInfo nextInPool;
    private static final int FLAG_IN_USE = 1 << 0;
    private static final int MAX_POOL_SIZE = 10;
}
