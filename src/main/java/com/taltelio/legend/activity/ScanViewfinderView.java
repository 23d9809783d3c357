package com.taltelio.legend.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanners' viewfinder: dims the camera preview around the scan frame and outlines the frame
 * (red for a code, white for plate, licence and VIN). The screens size the frame for the current
 * tab; setPreFrameSize outlines, for checking, the recognition region in preview pixels.
 */
public class ScanViewfinderView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Rect frame = new Rect();
    private int[] preFrame;
    private boolean qrCodeMode;

    public ScanViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    public void setQrCodeMode(boolean qrCodeMode) {
        this.qrCodeMode = qrCodeMode;
        invalidate();
    }

    /** A frame of width by height, centred across, marginTop below the view's top. */
    public void setFrameSize(int width, int height, int marginTop) {
        int left = (getResources().getDisplayMetrics().widthPixels - width) / 2;
        frame.set(left, marginTop, left + width, marginTop + height);
        invalidate();
    }

    /** The recognition region (left, top, right, bottom), or null for none. */
    public void setPreFrameSize(int[] region) {
        preFrame = region;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        framePaint.setColor(qrCodeMode ? Color.RED : Color.WHITE);
        canvas.drawRect(frame, framePaint);
        if (preFrame != null && preFrame.length == 4) {
            framePaint.setColor(Color.GREEN);
            canvas.drawRect(preFrame[0], preFrame[1], preFrame[2], preFrame[3], framePaint);
        }
    }
}
