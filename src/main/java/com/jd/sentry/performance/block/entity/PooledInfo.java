package com.jd.sentry.performance.block.entity;

import com.jd.sentry.util.Log;

/**
 * Free-list pool of at most MAX_POOL_SIZE instances, guarded by poolLock.
 */
public class PooledInfo {

    public long timestamp;


    public String message;


    public String tag;


    public String stack;


    public String threadName;

    public String extra;
    int flags = 0;
    private static final Object poolLock = new Object();
    private static PooledInfo poolHead;
    private static int poolSize = 0;

    /**
     * Return a new Info from the global pool. Allows us to avoid allocating new
     * objects in many cases.
     */
    public static PooledInfo obtain() {
        synchronized (poolLock) {
            if (poolHead != null) {
                PooledInfo m = poolHead;
                poolHead = m.nextInPool;
                m.nextInPool = null;
                // Clearing the flag lets the object be recycled again.
                m.flags = 0; // clear in-use flag
                poolSize--;
                return m;
            }
        }
        return new PooledInfo();
    }

    /**
     * 是否在缓存池中
     */
    boolean isInPool() {
        return (flags & FLAG_IN_USE) == FLAG_IN_USE;
    }

    /**
     * A second recycle of an object already flagged is ignored, so it can't enter the list twice.
     */
    public void recycle() {
        if (isInPool()) {
            if (Log.LOGSWITCH&&Log.LOGSWICTH_BLOCK) {
                Log.d("ObtainObject", "This message cannot be recycled because it is still in ObjectPool.");
            }
            return;
        }
        // The fields are reset before the object is linked in, so no thread can obtain it while
        // this one still writes them.
        timestamp = 0;
        tag = "";
        message = "";
        threadName = "";
        stack = "";
        extra = "";
        addToPool();
    }

    public void addToPool() {
        // The flag is set even when the pool is full; such an object is just left to be collected.
        flags = FLAG_IN_USE;
        synchronized (poolLock) {
            if (poolSize < MAX_POOL_SIZE) {
                this.nextInPool = poolHead;
                poolHead = this;
                poolSize++;
            }
        }
    }

    PooledInfo nextInPool;
    private static final int FLAG_IN_USE = 1 << 0;
    private static final int MAX_POOL_SIZE = 10;


}
