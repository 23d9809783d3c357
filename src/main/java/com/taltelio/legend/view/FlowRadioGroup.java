/*
 * Radio group laid out by hand in at most two rows: onMeasure measures children unconstrained and
 * sizes the group from the row count, and onLayout places them left to right, starting a second
 * row at the child with index 4. Positions come from each child's own height and left margin.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 在第5个子项处换行的单选组
 */
public class FlowRadioGroup extends RadioGroup {

    /**
     * Right edges accumulate in lineWidth, and each left edge is the right edge minus the width.
     * With no padding, width 100 and leftMargin 10: index 0 spans 10..110, index 1 spans 120..220,
     * and index 4 restarts at 0..100 on row 1.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int lineWidth = getPaddingLeft();//当前行已占用的宽度
        int line = 0;//当前行号

        //遍历所有的孩子
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) continue;
            //拿到孩子的宽高
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            int margin = ((LayoutParams) childView.getLayoutParams()).leftMargin;
            lineWidth += childWidth + margin;
            int childRight = lineWidth;
            int childBottom = line * childHeight + childHeight * 1 + getPaddingTop();
            // The index counts GONE children too. The restart drops the left margin, and only this
            // child's bottom adds that margin.
            if (i == 4) {
                lineWidth = getPaddingLeft() + childWidth;
                childRight = lineWidth;
                line++;
                childBottom = line * childHeight + childHeight * 1 + margin + getPaddingTop();
            }//改变换行后的子离左边的位置、行号和子在容器的底部位置

            //确定子布局在容器中的位置
            //第4项超出右边界时，右边缘限制在容器宽度减去左内边距处
            if (i == 3 && childRight > getWidth() - getPaddingLeft()) {
                childView.layout(childRight - childWidth, childBottom - childHeight, getWidth() - getPaddingLeft(), childBottom);
            } else {
                childView.layout(childRight - childWidth, childBottom - childHeight, childRight, childBottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //得到父容器为它设置的宽度
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = 0;
        //记录当前行号
        int line = 0;
        //得到内部元素的个数
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) continue;
            //测量每一个孩儿的宽和高
            int cWidth = 0;
            int cHeight = 0;

            // measure(0, 0) passes UNSPECIFIED specs, so children take their natural size.
            childView.measure(0, 0);

            cWidth = childView.getMeasuredWidth();
            cHeight = childView.getMeasuredHeight();
            // Only the last visible child's height counts, multiplied by the row count: 40 px
            // children past index 4 give 80.
            selfHeight = line * cHeight + cHeight;
            if (i == 4) {
                line++;
                selfHeight = cHeight + line * cHeight;
            }
        }//for end

        // Width is the parent's spec size in any mode, and top padding is added twice.
        setMeasuredDimension(sizeWidth, selfHeight + getPaddingTop() * 2 + getPaddingBottom());
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowRadioGroup(Context context) {
        super(context);
    }
}
