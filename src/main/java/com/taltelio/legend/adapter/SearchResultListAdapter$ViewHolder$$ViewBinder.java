/*
 * Binds SearchResultListAdapter's three row TextViews by id in bind and nulls them in unbind; bind
 * must run before the adapter reads the fields.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchResultListAdapter$ViewHolder$$ViewBinder<T extends SearchResultListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id throws here, naming the quoted field.
    view = finder.findRequiredView(source, 2131298076, "field 'mContact'");
    target.mContact = finder.castView(view, 2131298076, "field 'mContact'");
    view = finder.findRequiredView(source, 2131298078, "field 'mLicense'");
    target.mLicense = finder.castView(view, 2131298078, "field 'mLicense'");
    view = finder.findRequiredView(source, 2131298079, "field 'mRecord'");
    target.mRecord = finder.castView(view, 2131298079, "field 'mRecord'");
  }

  @Override public void unbind(T target) {
    target.mContact = null;
    target.mLicense = null;
    target.mRecord = null;
  }
}
