/*
 * Draws a horizontal playback bar with a gray track, red segments for recorded periods placed by
 * time of day across 24 hours, and a red thumb with a translucent ring that the user drags.
 * setTimeData copies slices into timeData, and each redraw has onDraw read those slices, progress
 * and the animated radii. onTouchEvent moves progress to the touch x, starts the grow animator on
 * press and the shrink animator on release, and both animators update the radii and invalidate.
 * All horizontal geometry comes from VIEW_WIDTH, inset on each side by the ring's maximum radius,
 * and setWidth is the only shown way to change it.
 */
package com.dalsabex.opensdk.play.control;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlaybackProgressView extends View {
    /**
     * Drives every x coordinate in onDraw and, through MAX_PROGRESS, the touch clamp; it is not
     * taken from the measured width.
     */
    private int VIEW_WIDTH = 600;//视图宽度

    /**
     * 线条
     */
    private Paint mLinePaint;
    private int mLineColor = Color.GRAY;//指示线颜色
    private int mLineWidth = 5;//指示线宽度

    private Paint mTimeLinePaint;
    private int mTimeLineColor = Color.RED;//录像切片线的颜色
    private int mTimeLineWidth = 5;//录像切片线宽度

    /**
     * 滑块
     */
    private Paint mThumbPaint;
    private int mThumbColor = Color.RED;//滑块颜色
    private int mThumbRadius = 18;//滑块静止时的半径
    /**
     * Animated between mThumbRadius (18) and mThumbMaxRadius (26); onDraw reads it for the thumb.
     */
    private int mThumbCurrentRadius = mThumbRadius;//滑块当前半径
    private int mThumbMaxRadius = 26;//滑块按下时的半径

    private Paint mThumbRingPaint;//滑块外围辉光圆环画笔
    private int mThumbRingColor = Color.parseColor("#aadfdfdf");//滑块辉光圆环颜色
    /**
     * Derived from mThumbCurrentRadius in the animator listeners, so it is 0 at rest and 50 when
     * fully pressed.
     */
    private int mThumbRingRadius = 0;//滑块辉光圆环半径
    private int mThumbRingMaxRadius = 50;//滑块辉光圆环最大半径

    /**
     * Thumb centre as an x pixel coordinate, not a fraction; the start value 50 equals
     * mThumbRingMaxRadius, the leftmost position onTouchEvent allows.
     */
    private int progress = 50;
    /**
     * Upper bound for the touch clamp; it starts as 600 from VIEW_WIDTH, and setWidth keeps the
     * two equal.
     */
    private int MAX_PROGRESS = VIEW_WIDTH;

    /**
     * Owned list whose contents setTimeData replaces, so later changes to the caller's list do not
     * reach the view.
     */
    private ArrayList<TimeSlice> timeData = new ArrayList<>();

    private Context mContext;

    public static class TimeSlice{
        public static final int TIMESLICE_BULE_TYPE = 0;
        public static final int TIMESLICE_GREEN_TYPE = 1;
        public static final int TIMESLICE_YELLOW_TYPE = 2;
        public static final int TIMESLICE_RED_TYPE = 3;

        private int mType = 0;
        private Calendar mBeginTime = null;
        private Calendar mEngTime = null;

        public Calendar getBeginTime() {
            return mBeginTime;
        }

        public Calendar getEndTime() {
            return mEngTime;
        }

        /**
         * Returns milliseconds between begin and end, or -1 when either time is unset or end is
         * before begin; for example 10:00:00 to 10:30:00 gives 1800000.
         */
        public long getTimeLength() {
            if (mBeginTime == null || mEngTime == null) {
                return -1;
            }
            if (mEngTime.compareTo(mBeginTime) == -1) {
                return -1;
            }
            return mEngTime.getTimeInMillis() - mBeginTime.getTimeInMillis();
        }

        public int getType() {
            return mType;
        }

        public void setBeginTime(Calendar time) {
            this.mBeginTime = time;
        }

        public void setEndTime(Calendar time) {
            this.mEngTime = time;
        }

        public void setType(int type) {
            this.mType = type;
        }

    }


    public PlaybackProgressView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public PlaybackProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public PlaybackProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Paints and both 100 ms animators are created once per instance here; every constructor calls
     * this before any draw or touch can use them.
     */
    private void init() {
        initLinePaint();
        initTimeLinesPaint();
        initThumbPaint();
        initThumbRingPaint();

        //滑块按下最大动画
        enLargerAnimation = ObjectAnimator.ofInt(mThumbRadius, mThumbMaxRadius);
        enLargerAnimation.setDuration(100);
        enLargerAnimation.addUpdateListener( new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The ring grows linearly with the thumb: mThumbRingMaxRadius * (current - 18) /
                // (26 - 18), so a current radius of 22 gives 50 * 4 / 8 = 25.
                mThumbCurrentRadius = (Integer) animation.getAnimatedValue();
                //同时设置外圆环动画最大
                mThumbRingRadius = mThumbRingMaxRadius * (mThumbCurrentRadius - mThumbRadius) /(mThumbMaxRadius-mThumbRadius);

                invalidate();
            }
        });


        //滑块恢复初始大小动画
        reduceAnimation = ObjectAnimator.ofInt(mThumbMaxRadius, mThumbRadius);
        reduceAnimation.setDuration(100);
        reduceAnimation.addUpdateListener( new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Uses the same formula as the grow animator, so the ring shrinks back to 0 as the
                // radius returns to 18.
                mThumbCurrentRadius = (Integer) animation.getAnimatedValue();
                //同时设置外圆环动画最小
                mThumbRingRadius = mThumbRingMaxRadius * (mThumbCurrentRadius - mThumbRadius) /(mThumbMaxRadius-mThumbRadius);

                invalidate();
            }
        });
    }

    //　描绘指示线
    private void initLinePaint() {
        mLinePaint = new Paint();
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mLineWidth);

    }

    //　描绘滑块
    private void initThumbPaint() {
        mThumbPaint = new Paint();
        mThumbPaint.setColor(mThumbColor);
        mThumbPaint.setStyle(Paint.Style.FILL);
    }

    //　描绘滑块辉光圆环
    private void initThumbRingPaint() {
        mThumbRingPaint = new Paint();
        mThumbRingPaint.setColor(mThumbRingColor);
        mThumbRingPaint.setStyle(Paint.Style.FILL);
    }

    //　描绘录像切片
    private void initTimeLinesPaint() {
        mTimeLinePaint = new Paint();
        mTimeLinePaint.setColor(mTimeLineColor);
        mTimeLinePaint.setStyle(Paint.Style.STROKE);
        mTimeLinePaint.setStrokeWidth(mTimeLineWidth);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //指示线
        canvas.drawLine(mThumbRingMaxRadius, mThumbRingMaxRadius, VIEW_WIDTH-mThumbRingMaxRadius, mThumbRingMaxRadius, mLinePaint);

        //绘制录像切片线
        for(int i = 0; i < timeData.size(); ++i) {
            //24小时换成秒
            TimeSlice slice = timeData.get(i);
            // Each slice must have both begin and end times set before it reaches onDraw, since
            // both are read here.
            Calendar beginTime = slice.getBeginTime();
            Calendar endTime = slice.getEndTime();
            // Only hour, minute and second are used, so the date is ignored and each slice is
            // placed within a single 24-hour day. A slice that crosses midnight is drawn up to the
            // end of the day.
            int startTime = beginTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 + beginTime.get(Calendar.MINUTE) * 60 + beginTime.get(Calendar.SECOND);
            int stopTime = endTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 + endTime.get(Calendar.MINUTE) * 60 + endTime.get(Calendar.SECOND);
            // Seconds map to x as seconds * (VIEW_WIDTH - 2 * ring max radius) / total + ring max
            // radius; at the default width 600, 12:00:00 = 43200 s lands at 43200 * 500 / 86400 +
            // 50 = 300.
            int total = 24*60*60;
            if (stopTime < startTime) {
                stopTime = total;
            }

            //录像切片标识
            canvas.drawLine( startTime * (VIEW_WIDTH-mThumbRingMaxRadius*2) / total + mThumbRingMaxRadius, mThumbRingMaxRadius,
                    stopTime * (VIEW_WIDTH-mThumbRingMaxRadius*2) / total + mThumbRingMaxRadius , mThumbRingMaxRadius, mTimeLinePaint);
        }

        //滑块辉光圆环及滑块
        canvas.drawCircle(progress, mThumbRingMaxRadius, mThumbRingRadius, mThumbRingPaint);
        // The ring is drawn first so the opaque thumb sits on top of it at the same centre.
        canvas.drawCircle(progress, mThumbRingMaxRadius, mThumbCurrentRadius, mThumbPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //获取高的模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //获取宽的尺寸
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //获取高的尺寸
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The default height of 100 is the ring's full diameter, matching the y = 50 centre line
        // used in onDraw; the width is taken from the spec size whatever its mode.
        int height = mThumbRingMaxRadius * 2;
        if (heightMode == MeasureSpec.EXACTLY) {
            //设置高
            height = heightSize;
        }

        //传入测量好的宽和高
        setMeasuredDimension(widthSize, height);
    }

    //放大动画
    private ValueAnimator enLargerAnimation;

    //缩小还原动画
    private ValueAnimator reduceAnimation;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped to [ring max radius, MAX_PROGRESS - ring max radius]; with width 600, x = 580
        // becomes 550 and x = 10 becomes 50.
        progress = (int)event.getX();
        if (progress < mThumbRingMaxRadius) progress = mThumbRingMaxRadius;
        if (progress > MAX_PROGRESS - mThumbRingMaxRadius) progress = MAX_PROGRESS - mThumbRingMaxRadius;
        int mAction = event.getAction();
        // Move events only reposition the thumb; the radius animations run only on press and
        // release.
        if (mAction == MotionEvent.ACTION_DOWN) {
            //滑块放大动画
            enLargerAnimation.start();
        } else if(mAction == MotionEvent.ACTION_UP) {
            //滑块恢复初始大小动画
            reduceAnimation.start();
        }
        invalidate();
        // Consuming every event keeps the following move and up events coming to this view after
        // the down event.
        return true;
    }

    /**
     * 设置时间段数据
     * @param data
     */
    public void setTimeData(List<TimeSlice> data) {
        timeData.clear();
        timeData.addAll(data);
        invalidate();
    }

    /**
     * Redraw is not requested here, so the new geometry shows on the next invalidate.
     */
    public void setWidth(int width) {
        VIEW_WIDTH = width;
        MAX_PROGRESS = width;
    }
}
