/*
 * Holds four int constants named for fade and slide animations; the private constructor blocks
 * instantiation.
 */
package com.weltetia.common.ares;

public final class R$anim {
    public static final int catalyst_fade_in = 2130771997;
    public static final int catalyst_fade_out = 2130771998;
    public static final int catalyst_slide_down = 2130772001;
    public static final int catalyst_slide_up = 2130772002;

    private R$anim() {
    }
}
