/*
 * Connects QuestionNoAnswerListFragment to its layout. bind looks up each required view by id,
 * casts it to the type of the target field and stores it there, then routes debounced clicks on
 * view 2131297455 to the fragment's onClick. unbind clears the view fields, so bind must run
 * before the fragment uses any of them.
 */
package com.taltelio.legend.knowledge.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.view.ListRecyclerView;

public class QuestionNoAnswerListFragment$$ViewBinder<T extends QuestionNoAnswerListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView is given a description of the field so a missing view can be reported
        // by name, and castView converts the found view to the declared field type.
        target.mListRecyclerView = finder.castView((View) finder.findRequiredView(source, 2131296720, "field 'mListRecyclerView'"), 2131296720, "field 'mListRecyclerView'");
        target.mSearchLayout = finder.castView((View) finder.findRequiredView(source, 2131298071, "field 'mSearchLayout'"), 2131298071, "field 'mSearchLayout'");
        target.mLoadingFailLayout = finder.castView((View) finder.findRequiredView(source, 2131297454, "field 'mLoadingFailLayout'"), 2131297454, "field 'mLoadingFailLayout'");
        target.mLoadingEmptyLayout = finder.castView((View) finder.findRequiredView(source, 2131297451, "field 'mLoadingEmptyLayout'"), 2131297451, "field 'mLoadingEmptyLayout'");
        target.swipe = finder.castView((View) finder.findRequiredView(source, 2131298273, "field 'swipe'"), 2131298273, "field 'swipe'");
        ((View) finder.findRequiredView(source, 2131297455, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the view.
        target.mListRecyclerView = null;
        target.mSearchLayout = null;
        target.mLoadingFailLayout = null;
        target.mLoadingEmptyLayout = null;
        target.swipe = null;
    }
}
