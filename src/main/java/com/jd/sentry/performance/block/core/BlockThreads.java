/*
 * Starts two named HandlerThreads, BlockSentry-loop and BlockSentry-writer, when the class is
 * first loaded, and exposes a Handler on each. Work posted to one handler runs in order on its own
 * thread, which is how BlockPrinter moves report building off the main thread.
 */
package com.jd.sentry.performance.block.core;

import android.os.Handler;
import android.os.HandlerThread;

public final class BlockThreads {
    private static LooperHandler loopThread = new LooperHandler("loop");
    private static LooperHandler writerThread = new LooperHandler("writer");

    private static class LooperHandler {
        private Handler handler = null;

        public LooperHandler(final String name) {
            HandlerThread handlerThread = new HandlerThread("BlockSentry-" + name);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        public Handler getHandler() {
            return handler;
        }
    }

    public static Handler getLoopHandler() {
        return loopThread.getHandler();
    }

    public static Handler getWriterHandler() {
        return writerThread.getHandler();
    }
}
