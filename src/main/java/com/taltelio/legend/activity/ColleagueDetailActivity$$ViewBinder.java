/*
 * Binds ColleagueDetailActivity's recycler list and empty-state layout by id, and binding fails if
 * either id is absent from the source. unbind clears both fields so the activity no longer
 * references the views. No click listeners are set.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taltelio.legend.R;
import com.taltelio.legend.view.ListRecyclerView;

public class ColleagueDetailActivity$$ViewBinder<T extends com.taltelio.legend.activity.ColleagueDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mListRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.colleagueDetail_recyclerview, "field 'mListRecyclerView'"), R.id.colleagueDetail_recyclerview, "field 'mListRecyclerView'");
    target.mLoadingEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_empty_layout, "field 'mLoadingEmptyLayout'"), R.id.loading_empty_layout, "field 'mLoadingEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mListRecyclerView = null;
    target.mLoadingEmptyLayout = null;
  }
}
