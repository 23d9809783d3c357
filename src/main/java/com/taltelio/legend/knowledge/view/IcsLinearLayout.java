/*
 * A LinearLayout that draws a divider drawable before, between or after its children and can give
 * weighted children the size of the largest child. The constructor reads the divider,
 * showDividers, dividerPadding and measureWithLargestChild from the standard Android attributes.
 * While measuring, it writes the divider's width or height into the margin of each child that gets
 * a divider, reserving room. onDraw then paints the divider into that room at the child's edge.
 * hasDividerBefore decides from the showDividers flags which positions get a divider, and both
 * measuring and drawing consult it.
 */
package com.taltelio.legend.knowledge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 显示分割线的LinearLayout
 */

public class IcsLinearLayout extends LinearLayout {
    /**
     * When null, drawing is switched off and the reserved size is zero.
     */
    private Drawable divider;
    protected int dividerWidth;
    protected int dividerHeight;
    private boolean isColorDivider;
    /**
     * Bit mask of LinearLayout's SHOW_DIVIDER_BEGINNING, MIDDLE and END flags, NONE by default.
     */
    private int showDividers;
    private int dividerPadding;

    private boolean measureWithLargestChild;

    // 用于申明所需属性变量
    private static final int[] ATTRS = new int[] {android.R.attr.divider, android.R.attr.measureWithLargestChild, android.R.attr.showDividers, android.R.attr.dividerPadding};

    /**
     * The TypedArray indices below follow the order in ATTRS: 0 divider, 1
     * measureWithLargestChild, 2 showDividers, 3 dividerPadding.
     */
    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 准备声明属性变量的参数
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);

        // 获取自定义控件中是否申明了分割线
        setDividerDrawable(ta.getDrawable(0));

        // 获取showDividers属性
        showDividers = ta.getInt(2, SHOW_DIVIDER_NONE);

        // 获取分割线Padding属性
        dividerPadding = ta.getDimensionPixelSize(3, 0);

        // 获取measureWithLargestChild属性
        measureWithLargestChild = ta.getBoolean(1, false);

        // 释放属性控件
        ta.recycle();
    }

    /**
     * Runs after the normal pass when measureWithLargestChild is on, and the widest width is taken
     * over all children, gone ones included. Each visible weighted child is remeasured exactly at
     * that width, keeping its height. The layout width becomes the sum of child widths, margins
     * and horizontal padding, and the height stays unchanged. Example: weighted children 40 and 60
     * wide with no margins and 8 padding per side both become 60, giving 60+60+16 = 136.
     */
    private void measureHorizontal() {
        int widthSum = 0;
        int childCount = getChildCount();
        int largestChildWidth = 0;
        for (int ch = 0; ch < childCount; ch++) {
            largestChildWidth = Math.max(getChildAt(ch).getMeasuredWidth(), largestChildWidth);
        }

        for (int ch = 0; ch < childCount; ch++) {
            View child = getChildAt(ch);
            if ((child == null) || (child.getVisibility() == GONE))
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.weight > 0.0F) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(largestChildWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                widthSum += largestChildWidth;
            } else {
                widthSum += child.getMeasuredWidth();
            }

            // These margins include any divider width that measureChildWithMargins wrote in.
            widthSum += lp.leftMargin + lp.rightMargin;
        }

        widthSum += getPaddingLeft() + getPaddingRight();
        int heightSize = getMeasuredHeight();

        setMeasuredDimension(widthSum, heightSize);
    }

    /**
     * Mirrors measureHorizontal on the vertical axis: weighted children take the tallest height,
     * the layout height is recomputed, and the width stays as measured.
     */
    private void measureVertical() {
        int heightSum = 0;
        int childCount = getChildCount();
        int largestChildHeight = 0;
        for (int ch = 0; ch < childCount; ch++) {
            largestChildHeight = Math.max(getChildAt(ch).getMeasuredHeight(), largestChildHeight);
        }

        for (int ch = 0; ch < childCount; ch++) {
            View child = getChildAt(ch);
            if ((child == null) || (child.getVisibility() == View.GONE))
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.weight > 0.0F) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(largestChildHeight, MeasureSpec.EXACTLY));
                heightSum += largestChildHeight;
            } else {
                heightSum += child.getMeasuredHeight();
            }

            heightSum += lp.topMargin + lp.bottomMargin;
        }

        heightSum += getPaddingTop() + getPaddingBottom();
        int widthSize = getMeasuredWidth();

        setMeasuredDimension(widthSize, heightSum);
    }

    // 绘制水平分割线
    void drawHorizontalDividers(Canvas canvas) {
        // Used for horizontal orientation. It draws upright bars at each visible child's left
        // edge, outside its left margin, plus one after the last child when the END flag is set.
        int childCount = getChildCount();
        for (int ch = 0; ch < childCount; ch++) {
            View child = getChildAt(ch);
            if ((child == null) || (child.getVisibility() == GONE))
                continue;
            // Under the MIDDLE flag a child gets a divider only if some earlier child is visible,
            // so a first visible child after gone ones gets none.
            if (hasDividerBefore(ch)) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // The bar fills the left margin that measureChildWithMargins set to dividerWidth.
                int left = child.getLeft() - lp.leftMargin;
                drawVerticalDivider(canvas, left);
            }
        }

        if (hasDividerBefore(childCount)) {
            // With no children, index 0 is checked against the BEGINNING flag instead. Otherwise
            // the bar starts at the last child's right edge, where its reserved right margin
            // begins.
            int left = getChildAt(childCount - 1) == null ? getWidth() - getPaddingRight() - dividerWidth : getChildAt(childCount - 1).getRight();

            drawVerticalDivider(canvas, left);
        }
    }

    // 绘制垂直分割线
    void drawVerticalDividers(Canvas canvas) {
        // Used for vertical orientation. It draws flat bars above each visible child's top margin
        // and one at the last child's bottom when END is set.
        int childCount = getChildCount();
        for (int ch = 0; ch < childCount; ch++) {
            View child = getChildAt(ch);
            if ((child == null) || (child.getVisibility() == GONE)) {
                continue;
            }
            if (hasDividerBefore(ch)) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int top = child.getTop() - lp.topMargin;
                drawHorizontalDivider(canvas, top);
            }
        }

        if (hasDividerBefore(childCount)) {
            int top = getChildAt(childCount - 1) == null ? getHeight() - getPaddingBottom() - dividerHeight : getChildAt(childCount - 1).getBottom();

            drawHorizontalDivider(canvas, top);
        }
    }

    void drawHorizontalDivider(Canvas canvas, int top) {
        // The bar spans the inner width less dividerPadding on each side. Example: width 300, left
        // and right padding 10 and dividerPadding 5 give bounds from 15 to 285, with the
        // drawable's intrinsic height.
        divider.setBounds(getPaddingLeft() + dividerPadding, top, getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        divider.draw(canvas);
    }

    void drawVerticalDivider(Canvas canvas, int left) {
        divider.setBounds(left, getPaddingTop() + dividerPadding, left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
        divider.draw(canvas);
    }

    /**
     * Index 0 uses BEGINNING and an index equal to the child count uses END, checked in that
     * order. Any other index needs MIDDLE and at least one earlier child that is not gone, whether
     * or not the child at that index is itself visible.
     */
    protected boolean hasDividerBefore(int childIndex) {
        if (childIndex == 0) {
            return (showDividers & SHOW_DIVIDER_BEGINNING) != 0;
        }
        if (childIndex == getChildCount()) {
            return (showDividers & SHOW_DIVIDER_END) != 0;
        }
        if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public int getShowDividers() {
        return showDividers;
    }

    public boolean isMeasureWithLargestChildEnabled() {
        return measureWithLargestChild;
    }

    /**
     * Writes the divider size into the child's own LayoutParams before the normal measure. This
     * replaces any margin set in XML on that side, and layout and drawing then place bars inside
     * that room.
     */
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int index = indexOfChild(child);
        int orientation = getOrientation();
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (hasDividerBefore(index)) {
            if (orientation == VERTICAL)
                params.topMargin = dividerHeight;
            else {
                params.leftMargin = dividerWidth;
            }
        }
        int count = getChildCount();
        // The last child also gets the trailing margin when END is set.
        if ((index == count - 1) && hasDividerBefore(count)) {
            if (orientation == VERTICAL)
                params.bottomMargin = dividerHeight;
            else {
                params.rightMargin = dividerWidth;
            }
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Orientation chooses which bar direction is drawn, and without a divider only the
        // superclass draws.
        if (divider != null) {
            if (getOrientation() == VERTICAL) {
                drawVerticalDividers(canvas);
            } else {
                drawHorizontalDividers(canvas);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal pass runs first so that children have measured sizes, and the largest-child
        // pass then overrides the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (measureWithLargestChild) {
            switch (getOrientation()) {
                case HORIZONTAL:
                    measureHorizontal();
                    break;
                case VERTICAL:
                    measureVertical();
                    break;
            }
        }
    }

    public void setDividerDrawable(Drawable divider)
    {
        // Setting the same drawable again does nothing and avoids a needless relayout.
        if (divider == this.divider) {
            return;
        }
        this.divider = divider;
        isColorDivider = (divider instanceof ColorDrawable);
        if (divider != null) {
            // The intrinsic sizes become both the margins reserved around children and the bar
            // thickness.
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        setWillNotDraw(divider == null);
        requestLayout();
    }

    /**
     * No relayout or redraw is requested, so the new padding appears on the next draw.
     */
    public void setDividerPadding(int padding) {
        dividerPadding = padding;
    }

    public void setMeasureWithLargestChildEnabled(boolean enabled)
    {
        measureWithLargestChild = enabled;
    }

    public void setShowDividers(int showDividers)
    {
        // Layout and redraw are requested only on a change, since both the margins and the bars
        // depend on the mask.
        if (showDividers != this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers = showDividers;
    }
}
