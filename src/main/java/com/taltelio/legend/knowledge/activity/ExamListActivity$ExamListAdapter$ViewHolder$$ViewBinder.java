package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the four text fields of one grade row; all four are required in the row layout.
 */
public class ExamListActivity$ExamListAdapter$ViewHolder$$ViewBinder<T extends ExamListActivity.ExamListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297333, "field 'position'");
    target.position = finder.castView(view, 2131297333, "field 'position'");
    view = finder.findRequiredView(source, 2131297331, "field 'examName'");
    target.examName = finder.castView(view, 2131297331, "field 'examName'");
    view = finder.findRequiredView(source, 2131297330, "field 'examLevel'");
    target.examLevel = finder.castView(view, 2131297330, "field 'examLevel'");
    view = finder.findRequiredView(source, 2131297332, "field 'examTime'");
    target.examTime = finder.castView(view, 2131297332, "field 'examTime'");
  }

  /**
   * Clears the row's text references on unbind.
   */
  @Override
  public void unbind(T target) {
    target.position = null;
    target.examName = null;
    target.examLevel = null;
    target.examTime = null;
  }
}
