/*
 * Shows a row of dot images that tracks the pages of a ViewPager. bindViewPager stores the pager,
 * optionally listens for page changes, and builds one ImageView per page with the first marked
 * selected. onPageSelected and updateSelection then give the dot at the given index the selected
 * background and all other dots the unselected one. For a CircularPagerAdapter, two pages are left
 * out of the count unless it holds only one.
 */
package com.taltelio.legend.knowledge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltelio.legend.R;
import com.taltelio.legend.knowledge.adapter.CircularPagerAdapter;
import com.taltelio.legend.util.AppUtil;

/**
 * 图片轮播的指示点
 */

public class IndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Set by bindViewPager, and must be set before refresh is called.
     */
    private ViewPager viewPager;

    private Context context;

    // 选中显示的的小圆点
    private int selectedIndicator = 2131231327;

    // 未选中显示的小圆点
    private int unSelectedIndicator = 2131231328;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The superclass gets only the two-argument constructor, and defStyleAttr is used only to read
     * attributes. Index 0 is the selected dot and index 1 the unselected one, each falling back to
     * the field default.
     */
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView, defStyleAttr, 0);
        selectedIndicator = a.getResourceId(0, selectedIndicator);
        unSelectedIndicator = a.getResourceId(1, unSelectedIndicator);
        a.recycle();
    }

    private void rebuildIndicators() {
        removeAllViews();
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        int dataCount = 0;
        int indicatorCount = 0;
        if (pagerAdapter != null) {
            if (pagerAdapter instanceof CircularPagerAdapter) {
                dataCount = pagerAdapter.getCount();
                // Example: a circular count of 5 gives 3 dots, and a count of 1 stays 1.
                indicatorCount = pagerAdapter.getCount() - (dataCount == 1 ? 0 : 2);
            } else {
                indicatorCount = pagerAdapter.getCount();
            }
        }
        // One page or none shows no dots.
        if (indicatorCount > 1) {
            // All dots share one LayoutParams with a 4 dp left gap.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = AppUtil.dpToPx(4.0F);
            for (int i = 0; i < indicatorCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                addView(imageView);
            }
            int position = 0;
            // The first dot is marked after each rebuild, whatever page is showing.
            updateSelection(position);
        }
    }

    public void refresh() {
        rebuildIndicators();
    }

    /**
     * The position is a dot index, and an index outside the row leaves every dot unselected.
     */
    public void updateSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ImageView)) {
                continue;
            }
            if (position == i) {
                getChildAt(i).setBackgroundResource(selectedIndicator);
            } else {
                getChildAt(i).setBackgroundResource(unSelectedIndicator);
            }
        }
    }

    public void bindViewPager(ViewPager viewPager, boolean isPassive) {
        this.viewPager = viewPager;
        // A passive binding adds no listener, so the caller has to call updateSelection itself.
        if (!isPassive) {
            this.viewPager.addOnPageChangeListener(this);
        }
        rebuildIndicators();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        updateSelection(arg0);
    }

    /**
     * The new drawable appears only on the next updateSelection or rebuild.
     */
    public void setSelectedIndicator(int selectedIndicator) {
        this.selectedIndicator = selectedIndicator;
    }

    public void setUnSelectedIndicator(int unSelectedIndicator) {
        this.unSelectedIndicator = unSelectedIndicator;
    }

    public void setViewPagerInfo(ViewPager viewPager) {
        bindViewPager(viewPager, false);
    }
}
