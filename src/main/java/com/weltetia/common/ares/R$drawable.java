/*
 * Holds three int constants, two of them set in a static initializer and so not compile-time
 * constants; the private constructor blocks instantiation.
 */
package com.weltetia.common.ares;

public final class R$drawable {
    public static final int jdreact_load_circle = 2131231347;
    public static final int jdreact_load_logo;
    public static final int jdreact_progress_small;

    static {
        jdreact_load_logo = 2131231348;
        jdreact_progress_small = 2131231349;
    }

    private R$drawable() {
    }
}
