/*
 * Binds MyIssueListFragment's five view fields from source by id through ButterKnife, casting each
 * one to its field type, and sends clicks on the reload button to the target's onClick. unbind
 * sets those five fields back to null.
 */
package com.taltelio.legend.knowledge.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class MyIssueListFragment$$ViewBinder<T extends MyIssueListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup raises an error naming the quoted member when its id is absent from
        // the layout.
        View view;
        view = finder.findRequiredView(source, R.id.list_recycler_view, "field 'mListRecyclerView'");
        target.mListRecyclerView = finder.castView(view, R.id.list_recycler_view, "field 'mListRecyclerView'");
        view = finder.findRequiredView(source, R.id.loading_fail, "field 'mLoadingFailLayout'");
        target.mLoadingFailLayout = finder.castView(view, R.id.loading_fail, "field 'mLoadingFailLayout'");
        view = finder.findRequiredView(source, R.id.loading_empty, "field 'mLoadingEmptyLayout'");
        target.mLoadingEmptyLayout = finder.castView(view, R.id.loading_empty, "field 'mLoadingEmptyLayout'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.search_box, "field 'mSearchBox'");
        target.mSearchBox = finder.castView(view, R.id.search_box, "field 'mSearchBox'");
        // Only reload_btn gets a listener here. The debouncing listener drops rapid repeat taps
        // before calling onClick.
        view = finder.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Once these are null, the fragment's null checks on mListRecyclerView and swipe are what keep
     * late presenter answers from touching views.
     */
    @Override
    public void unbind(T target) {
        target.mListRecyclerView = null;
        target.mLoadingFailLayout = null;
        target.mLoadingEmptyLayout = null;
        target.swipe = null;
        target.mSearchBox = null;
    }
}
