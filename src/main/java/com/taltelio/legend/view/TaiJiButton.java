/*
 * Draws a two-option switch as a pill-shaped outline, with a filled slider over one half and a
 * label on each half, and flips it on tap. onSizeChanged stores the size and derives the end-cap
 * radius. onDraw builds every shape from those fields plus checked and slideOffset. onTouchEvent
 * changes those fields and redraws. When checked is true the slider sits on the left half, and
 * releasing a touch on the uncovered half flips checked and reports the new value to an optional
 * OnSwitchClickListener. Pressing the slider half shades it until release.
 */
package com.taltelio.legend.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taltelio.legend.R;
import com.taltelio.legend.util.AppUtil;


public class TaiJiButton extends View {

    /**
     * Label size in pixels, converted once when the class loads.
     */
    private static final int textSize = AppUtil.dp2px(14);
    private int width; // 视图的宽度
    private int height; // 视图的高度
    /**
     * Half the view height, set in onSizeChanged; it is the radius of both rounded ends of the
     * outline and of the slider.
     */
    private int radius; // 形成半圆的半径
    private int strokeColor;// 描边的颜色
    private int fillColor;// 填充的颜色
    /**
     * Fill color restored on release, because fillColor is swapped to a light grey while the
     * slider is pressed.
     */
    private int baseFillColor;// 未按下时的填充颜色
    private int textColor;//文字颜色
    private int strokeWidth;// 描边粗细
    private String leftText;
    private String rightText;
    private float density;
    /**
     * Horizontal pixel shift added to the slider coordinates in onDraw; a release that does not
     * flip the switch resets it to zero.
     */
    private float slideOffset = 0.00f;
    /**
     * True puts the slider and the text highlight on the left half; false puts them on the right.
     */
    private boolean checked = true;
    /**
     * Set on ACTION_DOWN so that ACTION_UP only acts on a gesture that began in this view.
     */
    private boolean pressed = false;
    private OnSwitchClickListener switchClickListener;

    public TaiJiButton(Context context) {
        this(context, null);
    }

    public TaiJiButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaiJiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Attribute indexes 0, 1 and 2 are read as stroke color, fill color and text color, with
        // white, white and red as the defaults when an attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfRingView);
        // 获取自定义属性
        strokeColor = typedArray.getColor(0, Color.parseColor("#ffffff"));
        fillColor = typedArray.getColor(1, Color.parseColor("#ffffff"));
        baseFillColor = fillColor;
        textColor = typedArray.getColor(2, Color.parseColor("#E1251B"));
        typedArray.recycle();
        // Stroke width is fixed at 1dp and is also the inset of every shape, which keeps strokes
        // from being cut off at the view edge.
        strokeWidth = AppUtil.dp2px(1);
        leftText = "日";
        rightText = "月";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All geometry comes from width, height and radius, which stay zero until onSizeChanged
        // runs. Example with width 260, height 50 and a 2px stroke: radius is 25, the left cap's
        // oval spans x 2 to 52, the top and bottom lines run from x 27 to 233, and the right cap's
        // oval spans x 208 to 258.
        float left = strokeWidth;// 左边大圆起点X轴位置
        float top = strokeWidth;// 左边大圆起点Y轴位置
        float right = radius * 2 + strokeWidth;// 左边大圆终点X轴位置
        float bottom = height - strokeWidth;// 左边大圆终点Y轴位置
        RectF rectf1 = new RectF(left, top, right, bottom);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        paint.setColor(strokeColor);// 设定描边的颜色
        paint.setStrokeWidth(strokeWidth);// 设定描边的粗细
        // 图1画左边大圆的左半弧线
        canvas.drawArc(rectf1, -90, -180, false, paint);
        // 图2画上线
        canvas.drawLine(radius + strokeWidth, strokeWidth, width - radius - strokeWidth, strokeWidth, paint);
        // 图3画右边大圆的右半弧线
        left = width - radius * 2 - strokeWidth;// 右边大圆起点X轴位置
        rectf1 = new RectF(left, top, width - strokeWidth, bottom);
        canvas.drawArc(rectf1, -90, 180, false, paint);
        // 图4画下线
        canvas.drawLine(radius + strokeWidth, height - strokeWidth, width - radius - strokeWidth, height - strokeWidth, paint);
        // The slider is filled in three pieces: a left half-disc, a middle rectangle and a right
        // half-disc, each shifted by slideOffset.
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        float fillRadius = radius;
        // With the width-260 example and slideOffset 0, the checked slider runs from the left cap
        // at x 2 to a right half-disc centred on x 130, so it covers the left half up to x 155.
        if (checked) {
            // 图5画滑块的左半弧线
            left = strokeWidth + slideOffset;
            top = strokeWidth;
            right = radius * 2 + strokeWidth + slideOffset;
            bottom = height - strokeWidth;
            rectf1 = new RectF(left, top, right, bottom);
        } else {
            // 图5画滑块的左半弧线
            left = (float) (width / 2.0F - fillRadius) + slideOffset;
            top = (float) (strokeWidth);
            right = width / 2.0F + fillRadius + slideOffset;
            bottom = (height - strokeWidth);
            rectf1 = new RectF(left, top, right, bottom);
        }
        // A sweep of -180 starting at the top draws the oval's left half, the same as the
        // outline's left cap.
        canvas.drawArc(rectf1, -90, -180, false, paint);
        // 图6画滑块中间的矩形
        if (checked) {
            left = strokeWidth + radius;
            top = strokeWidth;
            right = width / 2.0F + slideOffset;
            bottom = height - strokeWidth;
            rectf1 = new RectF(left + slideOffset, top, right, bottom);
        } else {
            left = width / 2.0F;
            top = strokeWidth;
            right = width - radius + slideOffset;
            bottom = height - strokeWidth;
            rectf1 = new RectF(left + slideOffset, top, right, bottom);
        }
        canvas.drawRect(rectf1, paint);
        // 图7画滑块的右半弧线
        if (checked) {
            left = width / 2.0F - fillRadius + slideOffset;
            right = width / 2.0F + fillRadius + slideOffset;
            rectf1 = new RectF(left, top, right, bottom);
        } else {
            right = width - radius * 2;
            left = right - strokeWidth + slideOffset;
            right = width - strokeWidth + slideOffset;
            rectf1 = new RectF(left, top, right, bottom);
        }
        canvas.drawArc(rectf1, -90, 180, false, paint);
        //文字
        paint.setColor(textColor);
        // Text is drawn in stroke style with width 0, so the glyphs render as hairline outlines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0);
        // The label on the slider's half gets textColor and the other label gets strokeColor, so
        // the highlight follows checked.
        paint.setColor(checked ? textColor : strokeColor);
        // The left label starts at a quarter of the width and the right label ends at three
        // quarters, measured at the current text size. Both baselines sit 5dp below the vertical
        // centre.
        canvas.drawText(leftText, width / 4.0F, height / 2.0F + AppUtil.dp2px(5), paint);
        paint.setColor(checked ? strokeColor : textColor);
        canvas.drawText(rightText, width * 3 / 4.0F - paint.measureText(rightText), height / 2.0F + AppUtil.dp2px(5), paint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults are 130dp by 25dp. EXACTLY takes the given size, AT_MOST caps the default at it
        // (an AT_MOST width of 100dp gives 100dp), and UNSPECIFIED keeps the default.
        int defaultWidth = AppUtil.dp2pxByDensity(density, 130);
        int defaultHeight = AppUtil.dp2pxByDensity(density, 25);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpec = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            defaultWidth = widthSpec;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            defaultWidth = Math.min(defaultWidth, widthSpec);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            defaultHeight = heightSpec;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            defaultHeight = Math.min(defaultHeight, heightSpec);
        }

        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    /**
     * 当大小改变时调用 完成初始赋值
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Integer halving: a height of 51 gives a radius of 25.
        radius = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Only ACTION_DOWN and ACTION_UP are handled here; moves, cancels and every other action
        // fall through to View's own handling.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Hit test for the slider half, where width / 2 is integer division. With width
                // 260 and radius 25, a checked switch shades for x from the stroke inset up to
                // 155, and an unchecked one for x from 105 to the right inset.
                if ((checked && event.getX() >= strokeWidth && event.getX() < width / 2 + radius)
                        || (!checked && event.getX() >= width / 2 - radius && event.getX() < width - strokeWidth)) {
                    fillColor = Color.parseColor("#EEEEEE");
                }
                invalidate();
                // Returning true claims the gesture, so the matching ACTION_UP is delivered here.
                return true;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    fillColor = baseFillColor;
                    // Flips only when the release lands on the uncovered side. With width 260 and
                    // radius 25, that means x of at least 155 when checked, or below 105 when not.
                    if ((checked && event.getX() >= width / 2.0F + radius && event.getX() < width - strokeWidth)
                            || (!checked && event.getX() >= strokeWidth && event.getX() < width / 2.0F - radius)) {
                        final ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, width / 2.0F);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                slideOffset = (float) animation.getAnimatedValue();
                            }
                        });
                        animator.setDuration(2000);
                        animator.start();
                        // Checked is flipped before the listener runs, so onSwitched receives the
                        // new state.
                        checked = !checked;
                        // The listener is optional; nothing is notified when it has not been set.
                        if (switchClickListener != null) {
                            switchClickListener.onSwitched(checked);
                        }
                        animator.cancel();
                    } else {
                        // A release anywhere else, including on the slider itself, leaves checked
                        // as it is and resets slideOffset.
                        slideOffset = 0.00f;
                    }
                }
                // Cleared on every release, so a later ACTION_UP without a preceding ACTION_DOWN
                // changes nothing.
                pressed = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

    /**
     * Receives the new checked value after each flip caused by a touch release.
     */
    public interface OnSwitchClickListener {
        void onSwitched(boolean checked);
    }
}
