package com.qihoo.jia.play.jnibase;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the camera SDK's native OpenGL video renderer (libGL2JNI), which can't be had.
 * It hands out renderer handles and draws nothing: the view shows its plain surface.
 */
public final class GL2JNILib {
    private static final AtomicLong nextHandle = new AtomicLong();

    public static long init(int width, int height) {
        return nextHandle.incrementAndGet();
    }

    public static void step(long handle) {
    }

    public static void zoominit(long handle) {
    }

    public static void zoom(long handle, float scaleX, float scaleY) {
    }

    public static void translate(long handle, float x, float y) {
    }

    public static void setImageFilter(long handle, int filter) {
    }
}
