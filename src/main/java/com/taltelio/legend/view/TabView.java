/*
 * A horizontal tab strip that builds one equal-width TabItem per title and marks the tab matching
 * the ViewPager's current page. Colors, backgrounds and text size come from XML attributes, with
 * the field values as defaults. Clicking a tab moves the pager to that index, and the pager's
 * page-selected event calls updateSelection, so selection always flows through the pager.
 * setShapBackground must be called before setTitles, because the choice between drawable and color
 * backgrounds is read only while the items are created.
 */
package com.taltelio.legend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.taltelio.legend.R;

public class TabView extends LinearLayout implements ViewPager.OnPageChangeListener {


    private int selectedTextColor = 0xFF6B373A;
    private int unSelectedTextColor = 0xff000000;

    private int unSelectedTextBackground = 0xFF1C182C;
    private int selectedTextBackground = 0xFF322F42;

    private int unSelectedShapeBackground = R.drawable.view_tab_right_gray;
    private int selectedShapeBackground = R.drawable.view_tab_right;

    private int underlineColor = Color.WHITE;
    private int textSize = 15;

    private ViewPager viewPager;
    private Context context;

    private boolean shapBackground  = false;


    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        // Any attribute not set in XML falls back to the current field value passed as its
        // default. The array is recycled once every value has been read.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TabView, defStyleAttr, 0);

        this.selectedTextColor = arr.getColor(R.styleable.TabView_SelectedTextColor, selectedTextColor);
        this.unSelectedTextColor = arr.getColor(R.styleable.TabView_UnSelectedTextColor, unSelectedTextColor);

        this.unSelectedTextBackground = arr.getColor(R.styleable.TabView_UnSelectedTextBackground,unSelectedTextBackground);
        this.selectedTextBackground = arr.getColor(R.styleable.TabView_SelectedTextBackground, selectedTextBackground);

        this.unSelectedShapeBackground = arr.getResourceId(R.styleable.TabView_UnSelectedShapeBackground,unSelectedShapeBackground);
        this.selectedShapeBackground = arr.getResourceId(R.styleable.TabView_SelectedShapeBackground, selectedShapeBackground);

        this.underlineColor = arr.getColor(R.styleable.TabView_UnderlineColor, underlineColor);
        this.textSize = arr.getInt(R.styleable.TabView_TextSize, textSize);

        arr.recycle();
    }

    /**
     * 更新选择框
     *
     * @param position 当前的位置
     */
    private void updateSelection(int position) {
        // j counts only TabItem children, so other views in the layout do not shift the index. A
        // position past the last tab leaves no tab selected.
        int j = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TabItem) {
                getChildAt(i).setSelected(j == position);
                j++;
            }
        }

    }

    private void setChildTitles(String[] titles) {
        if (titles == null || titles.length == 0) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            // A width of 0 with weight 1 gives each tab an equal share of the row, so three titles
            // each take a third.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            TabItem tabItem = new TabItem(context);
            tabItem.setText(titles[i]);
            tabItem.setTextSize(textSize);
            tabItem.setSelectedTextColor(selectedTextColor);
            tabItem.setUnSelectedTextColor(unSelectedTextColor);
            if (shapBackground) {
                tabItem.setSelectedShapeBackground(selectedShapeBackground);
                tabItem.setUnSelectedShapeBackground(unSelectedShapeBackground);
            } else {
                tabItem.setSelectedTextBackground(selectedTextBackground);
                tabItem.setUnSelectedTextBackground(unSelectedTextBackground);
            }
            tabItem.setUnderLineColor(underlineColor);

            tabItem.setLayoutParams(layoutParams);
            addView(tabItem);

            // A final copy of i is captured so each listener moves the pager to its own page.
            final int position = i;

            tabItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewPager == null) return;
                    viewPager.setCurrentItem(position);
                }
            });
        }

        // The first tab starts selected regardless of the pager's current page. A null or empty
        // title array returns earlier and adds nothing.
        updateSelection(0);


    }

    /**
     * 设置标题和viewPager
     *
     * @param titles    标题
     * @param viewPager viewPager
     */
    public void setTitles(String[] titles, ViewPager viewPager) {
        setChildTitles(titles);
        this.viewPager = viewPager;
        // The tabs are added before the pager is stored, but their click listeners read the field
        // at click time, so they use this pager.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setShapBackground(boolean shapBackground) {
        this.shapBackground = shapBackground;
    }

}
