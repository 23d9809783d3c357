package com.taltelio.legend.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie of the turnover by payment type: one slice a type, sized by its percentage, in the colours
 * of the legend beside it (the boss report's six). The selected slice is drawn pulled out of the
 * pie; selecting it again puts it back.
 */
public class PieChartView extends View {
    private static final int[] COLORS = {Color.parseColor("#fec55c"), Color.parseColor("#59dcd7"), Color.parseColor("#afa9fe"),
            Color.parseColor("#fd8080"), Color.parseColor("#3ac3a8"), Color.parseColor("#dcd8d5")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String[] labels = new String[0];
    private float[] percents = new float[0];
    private int selected = -1;

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String[] labels) {
        this.labels = labels == null ? new String[0] : labels;
        setContentDescription(android.text.TextUtils.join(",", this.labels));
    }

    public void setPercent(float[] percents) {
        this.percents = percents == null ? new float[0] : percents;
        selected = -1;
        invalidate();
    }

    public void selectItem(int index) {
        selected = selected == index ? -1 : index;
        invalidate();
    }

    /**
     * Start angle and sweep (degrees, from the top, clockwise) of each slice: the slices share the
     * circle in proportion to their percentages.
     */
    float[][] sliceAngles() {
        float total = 0;
        for (float p : percents) {
            total += Math.max(0, p);
        }
        float[][] angles = new float[percents.length][2];
        float start = -90;
        for (int i = 0; i < percents.length; i++) {
            float sweep = total == 0 ? 0 : 360f * Math.max(0, percents[i]) / total;
            angles[i][0] = start;
            angles[i][1] = sweep;
            start += sweep;
        }
        return angles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pull = Math.min(getWidth(), getHeight()) / 20f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - pull;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float[][] angles = sliceAngles();
        for (int i = 0; i < angles.length; i++) {
            float dx = 0;
            float dy = 0;
            if (i == selected) {
                double middle = Math.toRadians(angles[i][0] + angles[i][1] / 2);
                dx = (float) (Math.cos(middle) * pull);
                dy = (float) (Math.sin(middle) * pull);
            }
            oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, angles[i][0], angles[i][1], true, paint);
        }
    }
}
