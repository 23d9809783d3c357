/*
 * Fills one exam-list row holder. bind finds four required text views in the item view by id and
 * casts them into the holder's position, name, level and time fields, and unbind clears those
 * fields. Each lookup carries its field's name, so a missing view is reported under it. The holder
 * calls ButterKnife.bind from its constructor, so these fields are set before any row is bound to
 * data.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ExamListActivity$ExamListAdapter$ViewHolder$$ViewBinder<T extends ExamListActivity.ExamListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.item_grade_tv_position, "field 'position'");
    target.position = finder.castView(view, com.taltelio.legend.knowledge.R.id.item_grade_tv_position, "field 'position'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.item_grade_tv_exam_name, "field 'examName'");
    target.examName = finder.castView(view, com.taltelio.legend.knowledge.R.id.item_grade_tv_exam_name, "field 'examName'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.item_grade_tv_exam_level, "field 'examLevel'");
    target.examLevel = finder.castView(view, com.taltelio.legend.knowledge.R.id.item_grade_tv_exam_level, "field 'examLevel'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.item_grade_tv_exam_time, "field 'examTime'");
    target.examTime = finder.castView(view, com.taltelio.legend.knowledge.R.id.item_grade_tv_exam_time, "field 'examTime'");
  }

  @Override
  public void unbind(T target) {
    target.position = null;
    target.examName = null;
    target.examLevel = null;
    target.examTime = null;
  }
}
