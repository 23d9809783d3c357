/*
 * Binds ColleagueAdapter.ViewHolder's name and layout fields to views in a row by resource id, and
 * nulls both fields again in unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class ColleagueAdapter$ViewHolder$$ViewBinder<T extends ColleagueAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the row has no view with this id, so the field is never
    // left null.
    view = finder.findRequiredView(source, 2131296726, "field 'name'");
    target.name = finder.castView(view, 2131296726, "field 'name'");
    view = finder.findRequiredView(source, 2131296722, "field 'layout'");
    target.layout = finder.castView(view, 2131296722, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.layout = null;
  }
}
