/*
 * Binds an ExamListActivity to its layout. bind looks up four required views by resource id (the
 * exam list, its swipe-refresh container, and the failed and empty placeholders) and casts each
 * into the matching field; unbind sets the same four fields back to null. Each lookup carries a
 * description of its field, which names that field if the view is missing.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ExamListActivity$$ViewBinder<T extends ExamListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The failed and empty layouts bound below are later given to the list view as its failure and
    // empty states, so all four views must exist in the layout.
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.activity_exam_list_lrv_exam, "field 'mExamListView'");
    target.mExamListView = finder.castView(view, com.taltelio.legend.knowledge.R.id.activity_exam_list_lrv_exam, "field 'mExamListView'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.activity_exam_list_srl_content, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, com.taltelio.legend.knowledge.R.id.activity_exam_list_srl_content, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.layout_loading_fail, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, com.taltelio.legend.knowledge.R.id.layout_loading_fail, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.layout_loading_empty, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, com.taltelio.legend.knowledge.R.id.layout_loading_empty, "field 'mLoadingEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mExamListView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
