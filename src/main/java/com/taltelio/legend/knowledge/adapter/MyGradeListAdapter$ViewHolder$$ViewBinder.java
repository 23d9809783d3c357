/*
 * Binds a MyGradeListAdapter.ViewHolder's title, date and score text views from its item view by
 * id, casting each to its field type; a missing id fails the bind. unbind sets all three fields
 * back to null.
 */
package com.taltelio.legend.knowledge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selroza.acr.R;

public class MyGradeListAdapter$ViewHolder$$ViewBinder<T extends MyGradeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.score = null;
  }
}
