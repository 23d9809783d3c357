/*
 * Fills an AllIssueAdapter.ViewHolder's fields from its item view, looking up each id as required
 * so a missing one fails the bind. The header image, name, time, status and answer-time views are
 * cast to their field types, while mIssueLayout and line are stored as plain Views. unbind nulls
 * all seven fields.
 */
package com.taltelio.legend.knowledge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selroza.acr.R;
import com.taltelio.legend.components.view.CircleImageView;

public class AllIssueAdapter$ViewHolder$$ViewBinder<T extends AllIssueAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mIssueLayout, "field 'mIssueLayout'");
    // No castView here, because the field is declared as plain View.
    target.mIssueLayout = view;
    view = finder.findRequiredView(source, R.id.userHeader, "field 'userHeader'");
    target.userHeader = finder.castView(view, R.id.userHeader, "field 'userHeader'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.statue, "field 'statue'");
    target.statue = finder.castView(view, R.id.statue, "field 'statue'");
    view = finder.findRequiredView(source, R.id.answerTime, "field 'answerTime'");
    target.answerTime = finder.castView(view, R.id.answerTime, "field 'answerTime'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Clears every bound field so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIssueLayout = null;
    target.userHeader = null;
    target.name = null;
    target.time = null;
    target.statue = null;
    target.answerTime = null;
    target.line = null;
  }
}
