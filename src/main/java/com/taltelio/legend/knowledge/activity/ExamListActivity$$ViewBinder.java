package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Fills the list, refresh layout, and failure and empty views of ExamListActivity; any id missing
 * from the layout makes findRequiredView fail during bind.
 */
public class ExamListActivity$$ViewBinder<T extends ExamListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297335, "field 'mExamListView'");
    target.mExamListView = finder.castView(view, 2131297335, "field 'mExamListView'");
    view = finder.findRequiredView(source, 2131298273, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131298273, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131297454, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, 2131297454, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, 2131297451, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, 2131297451, "field 'mLoadingEmptyLayout'");
  }

  /**
   * Clears the references so the views can be released after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mExamListView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
