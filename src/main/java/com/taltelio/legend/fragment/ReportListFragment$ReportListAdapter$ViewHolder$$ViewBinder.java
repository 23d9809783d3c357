/*
 * Binds the four views of a report row to the holder's image, title, time and content fields,
 * casting each one to its field's type. unbind nulls the same four fields so the holder no longer
 * refers to them.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class ReportListFragment$ReportListAdapter$ViewHolder$$ViewBinder<T extends ReportListFragment.ReportListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id fails the bind with the quoted field description instead of leaving the
        // field null.
        target.mTopNewImg = finder.castView((View) finder.findRequiredView(source, R.id.topNewImg, "field 'mTopNewImg'"), R.id.topNewImg, "field 'mTopNewImg'");
        target.mTopNewTitle = finder.castView((View) finder.findRequiredView(source, R.id.topNewTitle, "field 'mTopNewTitle'"), R.id.topNewTitle, "field 'mTopNewTitle'");
        target.mTopNewTime = finder.castView((View) finder.findRequiredView(source, R.id.topNewTime, "field 'mTopNewTime'"), R.id.topNewTime, "field 'mTopNewTime'");
        target.mTopNewContent = finder.castView((View) finder.findRequiredView(source, R.id.topNewContent, "field 'mTopNewContent'"), R.id.topNewContent, "field 'mTopNewContent'");
    }

    @Override
    public void unbind(T target) {
        target.mTopNewImg = null;
        target.mTopNewTitle = null;
        target.mTopNewTime = null;
        target.mTopNewContent = null;
    }
}
