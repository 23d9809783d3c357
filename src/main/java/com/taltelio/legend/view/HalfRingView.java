/*
 * Draws a half-ring gauge. The upper half of an oval is split between a left arc covering percent
 * of the 180 degrees and a right arc covering the rest. A white half disc is painted over the
 * middle, and an arrow bitmap is turned about its bottom centre by rotation. All geometry comes
 * from the width in onSizeChanged, and setLeftPercent updates percent, rightPercent and rotation
 * together before redrawing.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taltelio.legend.R;
import com.taltelio.legend.util.AppUtil;

public class HalfRingView extends View {

    private int leftColor;
    private int rightColor;

    /**
     * 左半边的比例，0~1
     */
    private float percent;

    /**
     * 右半边的比例，1-percent
     */
    private float rightPercent;

    /**
     * 中间小箭头的颜色
     */
    private int bitmapColor;

    private Paint leftPaint;
    private Paint rightPaint;
    private Paint centerPaint;
    private Paint bitmapPaint;

    private float width;
    /**
     * Set to radius, which is half the width, not to the measured height.
     */
    private float height;
    private float radius;
    private float density;

    private float innerRadius;

    /**
     * 中间小箭头旋转角度
     */
    private float rotation;

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();

    public HalfRingView(Context context) {
        this(context, null);
    }

    public HalfRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HalfRingView);
        leftColor = ta.getColor(R.styleable.HalfRingView_leftColor, Color.parseColor("#fc7d51"));
        rightColor = ta.getColor(R.styleable.HalfRingView_rightColor, Color.parseColor("#E1251B"));
        percent = ta.getFloat(R.styleable.HalfRingView_percent, 0.5f);
        bitmapColor = ta.getColor(R.styleable.HalfRingView_bitmapColor, Color.parseColor("#E1251B"));
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jtx_image_ring_red);
        rightPercent = 1 - percent;
        // Rotation runs from -90 at percent 0 through 0 at 0.5 to 90 at 1, so at 0.5 the bitmap
        // stands as drawn.
        rotation = percent * 180 - 90;
        ta.recycle();

        initPaints();
    }

    private void initPaints() {
        //左边paint
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setColor(leftColor);

        //右边paint
        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setStyle(Paint.Style.FILL);
        rightPaint.setColor(rightColor);

        //中间白色抗锯齿
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.parseColor("#ffffff"));

        //小箭头抗锯齿
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(bitmapColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //左边圆弧
        float leftEnd = 180;
        // The value named leftStart is really the sweep, equal to percent * 180. It starts at 180
        // degrees (the left end) and turns clockwise, which is upward on screen. The oval spans
        // the full width and is centred vertically at height - bitmapWidth / 2.
        float leftStart = 180 - (1 - percent) * 180;
        RectF leftRectF = new RectF(width / 2 - radius, height - radius, width, (height - bitmap.getWidth() / 2F) * 2);
        canvas.drawArc(leftRectF, leftEnd, leftStart, true, leftPaint);
        //右边圆弧
        float rightEnd = 0;
        // The right arc starts at 0 degrees and sweeps counter-clockwise by rightPercent * 180.
        // With percent 0.3 the left arc covers 54 degrees and the right arc 126, and they meet at
        // 234.
        float rightStart = -rightPercent * 180;
        RectF rightRectF = new RectF(width / 2 - radius, height - radius, width, (height - bitmap.getWidth() / 2F) * 2);
        canvas.drawArc(rightRectF, rightEnd, rightStart, true, rightPaint);
        //中间
        RectF whiteRectF = new RectF(innerRadius, innerRadius, width - innerRadius, innerRadius * 3);
        canvas.drawArc(whiteRectF, rightEnd, -180, true, centerPaint);
        //中间小箭头
        matrix.setRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight());
        matrix.postTranslate((width - bitmap.getWidth()) / 2, height - bitmap.getWidth() / 2F - bitmap.getHeight());
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
    }

    /**
     * Defaults to 200 x 100 dp. An EXACTLY spec replaces the default, AT_MOST caps it, and
     * UNSPECIFIED keeps it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = AppUtil.dip2px(density, 200);
        int height = AppUtil.dip2px(density, 100);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // The measured height is unused: radius, height and innerRadius all follow the width, so a
        // 400 px wide view gets radius and height 200 and innerRadius 100.
        radius = w / 2F;
        height = radius;
        innerRadius = w / 4F;
    }

    /**
     * Values above 1 are clamped to 1 before the derived fields are recomputed.
     */
    public void setLeftPercent(float percent) {
        if (percent > 1) {
            percent = 1;
        }
        this.percent = percent;
        this.rightPercent = 1 - percent;
        this.rotation = percent * 180 - 90;
        invalidate();
    }
}
