/*
 * Extends ViewPager with timed page advance and a fixed scroll speed. Construction replaces the
 * pager's private scroller by reflection with a FixedSpeedScroller on its fast duration, and
 * creates a handler that holds the pager only weakly. startAutoScroll posts a delayed message, and
 * handling it advances one page and posts again, so the cycle runs until stopAutoScroll removes
 * the pending message. Touch down, move and cancel pause the cycle, and lifting the finger
 * restarts it.
 */
package com.taltelio.legend.knowledge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 支持自动轮播的ViewPager
 */

public class BannerViewPager extends ViewPager {
    private MyHandler handler;

    // 自动轮播时间，ms
    private static final int AUTO_CYCLE_DURATION = 5000;

    public BannerViewPager(Context context) {
        super(context);
        // 设置ViewPager切换速度
        setUpScroller();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpScroller();
    }

    private void setUpScroller(){
        try {
            handler = new MyHandler(this);
            // If the field lookup or the assignment throws, the exception is caught and the
            // default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    getContext(), new LinearInterpolator());
            mScroller.set(this, scroller);
            scroller.useFastDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ViewPager轮播控制
    public void startAutoScroll() {
        // Each call queues its own message, so two starts without a stop run two chains and
        // advance twice per interval.
        handler.sendEmptyMessageDelayed(0, AUTO_CYCLE_DURATION);
    }

    public void stopAutoScroll() {
        handler.removeMessages(0);
    }

    public static class MyHandler extends Handler {
        private final WeakReference<BannerViewPager> pagerRef;

        MyHandler(BannerViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A cleared reference ends the chain, since nothing posts the next message.
            BannerViewPager pager = pagerRef.get();
            if (pager != null) {
                if ((msg.what == 0) && (pager.getAdapter() != null)) {
                    int offset = 1;
                    // The index is not wrapped here.
                    pager.setCurrentItem(pager.getCurrentItem() + offset);
                    pager.startAutoScroll();
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll(); // 触摸的时候，停止滚动
                break;
            case MotionEvent.ACTION_MOVE:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
                // The next advance comes a full interval after the finger lifts.
                startAutoScroll(); // 抬起屏幕循环滚动
                break;
            case MotionEvent.ACTION_CANCEL:
                stopAutoScroll();
                break;
        }
        return super.onTouchEvent(ev);
    }
}
