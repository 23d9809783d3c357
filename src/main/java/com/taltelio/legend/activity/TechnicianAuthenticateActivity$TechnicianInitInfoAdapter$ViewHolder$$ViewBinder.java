/*
 * Binds the name label and the selection-mark image of one option row in the picker list to the
 * row holder's fields, and clears both on unbind.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class TechnicianAuthenticateActivity$TechnicianInitInfoAdapter$ViewHolder$$ViewBinder<T extends TechnicianAuthenticateActivity.TechnicianInitInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder reads name for the option text and img to show whether the row is selected.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.img = null;
  }
}
