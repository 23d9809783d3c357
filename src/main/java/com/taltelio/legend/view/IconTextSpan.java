/*
 * Replaces its text range with a rounded-rectangle badge in colorRes that shows the span's own
 * text, centred in white at 13 sp. The badge is 17 dp tall. Its width is the text bounds plus 4 dp
 * on each side, or 17 dp for a single character, and getSize adds 2 dp of spacing after it. Empty
 * text leaves every field unset, so the span draws nothing and reports width 0.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.kernal.smartvision.R;

public class IconTextSpan extends ReplacementSpan {
    private Paint backgroundPaint, textPaint;
    private int colorRes;
    private float boxHeight;
    private float padding;
    private float cornerRadius;
    private float textSize;
    private String text;
    private int textColorRes;
    private float measuredWidth;
    private Context context;

    public IconTextSpan(Context context, int colorRes, String text) {
        if(TextUtils.isEmpty(text)) return;
        initValues(context, colorRes, text);
        measuredWidth = measureTextWidth(text);
        initPaints();
    }

    /**
     * 测量文本的宽度
     */
    private float measureTextWidth(String text) {
        // Longer text is measured with a paint at the badge's text size. With 30 px bounds at
        // density 2 this gives 30 + 2 * 8 = 46 px.
        if(text.length() > 1) {
            Rect bounds = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
            float horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, context.getResources().getDisplayMetrics());
            float textWidth = bounds.width() + horizontalPadding * 2;
            return textWidth;
        }
        return boxHeight;
    }

    /**
     * 初始化数值
     */
    private void initValues(Context context, int colorRes, String text) {
        // Stores the application context, which the measuring and drawing code reads resources
        // from. These values must exist before measureTextWidth runs.
        this.context = context.getApplicationContext();
        this.colorRes = colorRes;
        this.text = text;
        boxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                17, this.context.getResources().getDisplayMetrics());
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, this.context.getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, this.context.getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                13, this.context.getResources().getDisplayMetrics());
        textColorRes = R.color.white;
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(colorRes));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColorRes));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if(TextUtils.isEmpty(this.text)) return;
        Paint backGroundPaint = new Paint();
        backGroundPaint.setColor(context.getResources().getColor(colorRes));
        backGroundPaint.setStyle(Paint.Style.FILL);
        backGroundPaint.setAntiAlias(true);
        // Centres the badge on the surrounding font's line box, which runs from y + ascent to y +
        // descent. With ascent -30, descent 8, box 34 and y 100: 100 + (38 - 34) / 2 - 30 = 72, so
        // the box spans 72..106.
        float textOrigin = y + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent - boxHeight) / 2 + paint.getFontMetrics().ascent;
        RectF rectF = new RectF(x, textOrigin, x + measuredWidth, textOrigin + boxHeight);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backGroundPaint);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColorRes));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Places the baseline so that the badge text's top-to-bottom extent sits centred inside
        // the box. Centre alignment puts the text at x + measuredWidth / 2.
        float textY = (textOrigin + (boxHeight + (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top)) / 2 - textPaint.getFontMetrics().bottom);
        canvas.drawText(this.text, x + measuredWidth/2, textY, textPaint);
    }

    /**
     * fm is left unchanged, so the line keeps the surrounding text's metrics, and the cast
     * truncates the fractional width.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (measuredWidth + padding);
    }
}
