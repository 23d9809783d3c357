/*
 * A tab button that restyles itself on every draw according to its selected state. It sets the
 * text color and either a drawable resource background or a flat color background. A shape
 * resource of zero means none is set, and in that case a selected tab also gets an underline drawn
 * along its bottom edge in the underline color.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Button;

import com.taltelio.legend.util.AppUtil;

/**
 * tab标签的子Item
 */
public class TabItem extends Button {

    private int selectedTextColor;

    private int unSelectedTextColor;

    private int unSelectedTextBackground;

    private int selectedTextBackground;

    private int unSelectedShapeBackground;

    private int selectedShapeBackground;

    private Paint selectedPaint;
    private Paint underLinePaint;

    /**
     * Converted once at construction. The underline occupies the bottom underlineHeight pixels of
     * the measured height.
     */
    private final int underlineHeight = AppUtil.dp2px(2f);

    public TabItem(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);

        underLinePaint = new Paint();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Styling is applied at draw time, so setSelected alone is enough to switch appearance.
        // The setters below do not invalidate the view themselves.
        if(isSelected()){
            setTextColor(selectedTextColor);
            if(selectedShapeBackground != 0){
                setBackgroundResource(selectedShapeBackground);
            } else {
                // The underline is drawn after super.onDraw, so it sits over the text area. For
                // example, with height 100 and an underline of 4px, it fills rows 96 to 100.
                canvas.drawRect(0, getMeasuredHeight() - underlineHeight,getMeasuredWidth(),getMeasuredHeight(),underLinePaint);
                setBackgroundColor(selectedTextBackground);
            }
        } else {
            setTextColor(unSelectedTextColor);
            if(unSelectedShapeBackground != 0){
                setBackgroundResource(unSelectedShapeBackground);
            } else {
                setBackgroundColor(unSelectedTextBackground);
            }
        }
    }


    public void setSelectedShapeBackground(int selectedShapeBackground) {
        this.selectedShapeBackground = selectedShapeBackground;
    }


    public void setSelectedTextBackground(int selectedTextBackground) {
        this.selectedTextBackground = selectedTextBackground;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        selectedPaint.setColor(selectedTextColor);
    }

    public void setUnSelectedShapeBackground(int unSelectedShapeBackground) {
        this.unSelectedShapeBackground = unSelectedShapeBackground;
    }

    public void setUnSelectedTextBackground(int unSelectedTextBackground) {
        this.unSelectedTextBackground = unSelectedTextBackground;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }

    public void setUnderLineColor(int color){
        this.underLinePaint.setColor(color);
    }
}
