/*
 * Binds the four fields of ColleagueDetailAdapter.ViewHolder (clickable header, status text, arrow
 * icon and order-row container) to views by resource id, and sets all four back to null in unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class ColleagueDetailAdapter$ViewHolder$$ViewBinder<T extends ColleagueDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, and castView turns the found view into the field's declared type,
    // so the layout must have a view of the matching kind for each id.
    view = finder.findRequiredView(source, 2131296716, "field 'colleagueLayout'");
    target.colleagueLayout = finder.castView(view, 2131296716, "field 'colleagueLayout'");
    view = finder.findRequiredView(source, 2131296718, "field 'colleagueStatus'");
    target.colleagueStatus = finder.castView(view, 2131296718, "field 'colleagueStatus'");
    view = finder.findRequiredView(source, 2131296714, "field 'colleagueArrow'");
    target.colleagueArrow = finder.castView(view, 2131296714, "field 'colleagueArrow'");
    view = finder.findRequiredView(source, 2131296719, "field 'layout'");
    target.layout = finder.castView(view, 2131296719, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.colleagueLayout = null;
    target.colleagueStatus = null;
    target.colleagueArrow = null;
    target.layout = null;
  }
}
