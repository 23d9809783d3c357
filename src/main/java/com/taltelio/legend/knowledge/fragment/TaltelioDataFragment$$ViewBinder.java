/*
 * Connects TaltelioDataFragment to its layout. bind looks up five required views by id, casts each
 * one to the type of its field and stores it there. It then gives views 2131297341 and 2131297455
 * debounced listeners that both call the fragment's onClick, which tells them apart by view id.
 * unbind clears the five view fields but leaves both listeners on their views.
 */
package com.taltelio.legend.knowledge.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.view.ListRecyclerView;

public class TaltelioDataFragment$$ViewBinder<T extends TaltelioDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lookups are made from source, so the fragment's own view tree decides which view each id
        // resolves to, and a missing view fails with the field name given here.
        target.mListRecyclerView = finder.castView((View) finder.findRequiredView(source, 2131297328, "field 'mListRecyclerView'"), 2131297328, "field 'mListRecyclerView'");
        target.mHeaderText = finder.castView((View) finder.findRequiredView(source, 2131297342, "field 'mHeaderText'"), 2131297342, "field 'mHeaderText'");
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, 2131298273, "field 'mSwipeRefreshLayout'"), 2131298273, "field 'mSwipeRefreshLayout'");
        target.mLoadingFailLayout = finder.castView((View) finder.findRequiredView(source, 2131297454, "field 'mLoadingFailLayout'"), 2131297454, "field 'mLoadingFailLayout'");
        target.mLoadingEmptyLayout = finder.castView((View) finder.findRequiredView(source, 2131297451, "field 'mLoadingEmptyLayout'"), 2131297451, "field 'mLoadingEmptyLayout'");
        ((View) finder.findRequiredView(source, 2131297341, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131297455, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, so the fragment's null check on mListRecyclerView in
        // showData guards this state.
        target.mListRecyclerView = null;
        target.mHeaderText = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadingFailLayout = null;
        target.mLoadingEmptyLayout = null;
    }
}
