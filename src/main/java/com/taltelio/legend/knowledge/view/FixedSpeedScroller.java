/*
 * Makes every scroll last a fixed time, ignoring any duration the caller passes: 1500 ms by
 * default, or 300 ms after useFastDuration.
 */
package com.taltelio.legend.knowledge.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 用于控制ViewPager滑动切换的速度
 */

public class FixedSpeedScroller extends Scroller {
    private int duration = 1500;

    FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Affects only scrolls started afterwards, since startScroll reads the field each time.
     */
    void useFastDuration() {
        duration = 300;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * Covers the overload without a duration too, which would otherwise use Scroller's default.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
