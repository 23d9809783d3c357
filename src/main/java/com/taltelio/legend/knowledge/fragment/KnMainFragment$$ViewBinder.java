/*
 * Connects KnMainFragment to its layout through ButterKnife. bind looks up each required view in
 * source by resource id, casts it to the field's type and stores it on the target, and sends
 * clicks on the two buttons to the target's onClick. unbind clears the same six view fields so the
 * fragment stops holding the views.
 */
package com.taltelio.legend.knowledge.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class KnMainFragment$$ViewBinder<T extends KnMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for every lookup. The quoted text names the target member in
        // the error ButterKnife raises when an id is absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.ad_vp, "field 'bannerPager'");
        target.bannerPager = finder.castView(view, R.id.ad_vp, "field 'bannerPager'");
        view = finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'");
        target.mIndicatorView = finder.castView(view, R.id.indicator_view, "field 'mIndicatorView'");
        view = finder.findRequiredView(source, R.id.issue_view_pager, "field 'mIssueViewPager'");
        target.mIssueViewPager = finder.castView(view, R.id.issue_view_pager, "field 'mIssueViewPager'");
        view = finder.findRequiredView(source, R.id.issue_tab, "field 'mIssueTab'");
        target.mIssueTab = finder.castView(view, R.id.issue_tab, "field 'mIssueTab'");
        // Both buttons go to the same target.onClick, which tells them apart by view id.
        // DebouncingOnClickListener drops rapid repeat taps before they reach it.
        view = finder.findRequiredView(source, R.id.post_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_quiz_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the six fields assigned in bind; the click listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mAppBarLayout = null;
        target.bannerPager = null;
        target.mIndicatorView = null;
        target.mIssueViewPager = null;
        target.mIssueTab = null;
    }
}
