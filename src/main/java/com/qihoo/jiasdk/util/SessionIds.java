package com.qihoo.jiasdk.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sequence numbers that keep thread pool names apart.
 */
public final class SessionIds {
    private static final AtomicInteger next = new AtomicInteger();

    public static int next() {
        return next.incrementAndGet();
    }
}
