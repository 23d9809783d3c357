/*
 * A horizontal row whose second child is a menu revealed by swiping left. dispatchTouchEvent
 * measures the finger's travel from the down point and scrolls the content with it. On release it
 * snaps to menuWidth (open) or to zero (closed), depending on whether the drag passed half the
 * menu width. A horizontal move beyond 1dp sets isDragged, which makes the next intercept check
 * take the gesture from the children.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.taltelio.legend.util.AppUtil;

/**
 * 有侧滑菜单的layout
 */
public class SwipeMenuLayout extends LinearLayout {

    // 菜单是否被打开
    private boolean isOpen;

    private float lastX;
    private  float downX;
    private  float downY;

    // 闭锁标签
    private  boolean isDragged = false;

    // 菜单的宽度
    private int menuWidth;


    public SwipeMenuLayout(Context context) {
        this(context,null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                lastX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:

                // 如果滑动偏移大于1dp，添加标志位，当事件向上传递到ListView的onItemClick的时候
                // 经过onInterceptTouchEvent进行拦截，item的点击事件不会被触发
                if(Math.abs(downX - event.getRawX()) > AppUtil.dp2px(1f)){
                    isDragged = true;
                }

                /**
                 * 当在Y轴上的滑动偏移大于10dp，则不做滑动操作，因为Y轴上的操作，是想上下滑动
                 */
                if(Math.abs(downY - event.getRawY()) > AppUtil.dp2px(10f)){
                    return true;
                }

                // 向左滑动
                if(downX - event.getRawX() > menuWidth ){
                    scrollTo(menuWidth,0);
                    return true;
                }

                // 向右滑动
                if((downX - event.getRawX() < 0 && !isOpen) ||
                        ((downX - event.getRawX() < -menuWidth) && isOpen)){
                    scrollTo(0,0);
                    return true;
                }

                // 菜单没打开，对向左滑动进行事件操作
                // 菜单打开，对向右滑动进行操作
                if(!isOpen || ((lastX - event.getRawX()) < 0 && isOpen)){
                    scrollBy((int)(lastX - event.getRawX()),0);
                    lastX = event.getRawX();
                }

                break;
            case MotionEvent.ACTION_UP:
                // 向左滑动  x方向的偏移满足要求
                if((!isOpen && downX - event.getRawX() > menuWidth /2.0f) ||
                        (downX - event.getRawX() >= -menuWidth /2.0f && isOpen)){
                    scrollTo(menuWidth,0);
                    isOpen = true;
                }
                // 向右滑动  x方向的偏移满足要求
                else if((!isOpen && downX - event.getRawX() <= menuWidth /2.0f) ||
                        (downX - event.getRawX() < -menuWidth /2.0f && isOpen) ){
                    scrollTo(0,0);
                    isOpen = false;
                    break;

                }

                break;


        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(isDragged){
            isDragged = false;
            // todo 这里能不能做到仅仅是放开滑动什么都不做呢？
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The menu width is re-read on every layout from the second child, so the menu must sit at
        // index 1. All scroll limits above use this value.
        menuWidth = getChildAt(1).getWidth();
    }
}
