/*
 * Binds ArchivesCarFragment's five views for its list, loading, failure and empty states from the
 * inflated layout. It also hooks the refresh view's clicks to an ArchivesCarClickListener built
 * from this binder and the fragment. Every lookup goes through findRequiredView, which throws when
 * the id is missing, so the layout must contain all six ids. unbind touches only the five fields.
 */
package com.taltelio.legend.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltelio.legend.R;
import com.taltelio.legend.view.ListRecyclerView;

public class ArchivesCarFragment$$ViewBinder<T extends ArchivesCarFragment> implements ViewBinder<T> {

    /**
     * The refresh view is looked up but kept in no field; it is used only to receive the click
     * listener, which is handed the target.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mListRecyclerView = (ListRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listRecyclerView, "field 'mListRecyclerView'"), R.id.listRecyclerView, "field 'mListRecyclerView'");
        target.mProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'"), R.id.progress, "field 'mProgress'");
        target.mLoadingFailLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.load_fail, "field 'mLoadingFailLayout'"), R.id.load_fail, "field 'mLoadingFailLayout'");
        target.mLoadingEmptyLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.load_empty, "field 'mLoadingEmptyLayout'"), R.id.load_empty, "field 'mLoadingEmptyLayout'");

        ((View) finder.findRequiredView(source, R.id.refresh, "method 'clickListener'")).setOnClickListener(new ArchivesCarClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mListRecyclerView = null;
        target.mProgress = null;
        target.mLoadingFailLayout = null;
        target.mLoadingEmptyLayout = null;
    }
}
