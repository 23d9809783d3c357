/*
 * Binds the eleven view fields of PerformanceItemFragment from an inflated layout and clears them
 * again, following the ButterKnife ViewBinder contract. bind looks up each id in source through
 * the finder, casts the view to the field's type and stores it directly on the target. unbind sets
 * the same fields back to null. The fragment's @Bind annotations and this class must name the same
 * ids and fields, because bind writes to those fields by name.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.selroza.acr.R;

public class PerformanceItemFragment$$ViewBinder<T extends PerformanceItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'"),
                R.id.swipe, "field 'mSwipeLayout'");
        target.mDateTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'mDateTextView'"),
                R.id.date, "field 'mDateTextView'");
        target.mLeftBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'"),
                R.id.left_btn, "field 'mLeftBtn'");
        target.mRightBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_btn, "field 'mRightBtn'"),
                R.id.right_btn, "field 'mRightBtn'");
        target.mCalendarView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.calendar, "field 'mCalendarView'"),
                R.id.calendar, "field 'mCalendarView'");
        target.mPerformanceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.performance_layout, "field 'mPerformanceLayout'"),
                R.id.performance_layout, "field 'mPerformanceLayout'");
        target.mPercentageTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.percentage_title, "field 'mPercentageTitle'"),
                R.id.percentage_title, "field 'mPercentageTitle'");
        target.mTotalPercentage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_percentage, "field 'mTotalPercentage'"),
                R.id.total_percentage, "field 'mTotalPercentage'");
        target.mPerformanceTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.performance_title, "field 'mPerformanceTitle'"),
                R.id.performance_title, "field 'mPerformanceTitle'");
        target.mTotalPerformance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_performance, "field 'mTotalPerformance'"),
                R.id.total_performance, "field 'mTotalPerformance'");
        target.mTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleText'"),
                R.id.title, "field 'mTitleText'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeLayout = null;
        target.mDateTextView = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mCalendarView = null;
        target.mPerformanceLayout = null;
        target.mPercentageTitle = null;
        target.mTotalPercentage = null;
        target.mPerformanceTitle = null;
        target.mTotalPerformance = null;
        target.mTitleText = null;
    }
}
