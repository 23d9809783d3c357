/*
 * Sets the name and img fields of a PaymentChooseAdapter row holder by their ids, failing if
 * either view is absent, and nulls both on unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class PaymentChooseAdapter$ViewHolder$$ViewBinder<T extends PaymentChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297614, "field 'name'");
    target.name = finder.castView(view, 2131297614, "field 'name'");
    view = finder.findRequiredView(source, 2131297151, "field 'img'");
    target.img = finder.castView(view, 2131297151, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.img = null;
  }
}
