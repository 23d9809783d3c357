/*
 * Renders one selectable month cell: a vertical stack of two centered labels, filled through
 * setMonthEnText and setMonthCnText and recolored by setChecked. Touch down and touch up are
 * reported to the OnMonthClickListener with the cell's tagId, and selection state is left to the
 * owner. The owner must set the listener before touches arrive.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MonthItemView extends LinearLayout {

    private TextView englishText;
    private TextView chineseText;

    private OnMonthClickListener clickListener;

    /**
     * Identifier set by the owner and passed back in onPress so the owner can tell cells apart.
     */
    private int tagId;

    public MonthItemView(Context context) {
        this(context, null);
    }

    public MonthItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        englishText = new TextView(context);
        chineseText = new TextView(context);

        englishText.setTextColor(Color.parseColor("#333333"));
        chineseText.setTextColor(Color.parseColor("#999999"));

        englishText.setGravity(Gravity.CENTER);
        chineseText.setGravity(Gravity.CENTER);

        addView(englishText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(chineseText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN makes this view receive the rest of the gesture. Moves and
        // cancels fall through to LinearLayout's default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickListener.onPress(this, tagId);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            clickListener.onRelease();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setChecked(boolean checked) {
        // A checked cell gets the #E1251B background with white text on both labels. Unchecked
        // restores the white background and the constructor's #333333 and #999999 text colors.
        setBackgroundColor(Color.parseColor(checked ? "#E1251B" : "#FFFFFF"));
        englishText.setTextColor(Color.parseColor(checked ? "#FFFFFF" : "#333333"));
        chineseText.setTextColor(Color.parseColor(!checked ? "#999999" : "#FFFFFF"));
    }

    public void setMonthCnText(String cnText) {
        chineseText.setText(cnText);
    }

    public void setMonthEnText(String enText) {
        englishText.setText(enText);
    }

    public void setOnMonthClickListener(OnMonthClickListener monthClickListener) {
        this.clickListener = monthClickListener;
    }

    public interface OnMonthClickListener {
        void onPress(MonthItemView immediateItemView, int tagId);

        void onRelease();
    }
}
