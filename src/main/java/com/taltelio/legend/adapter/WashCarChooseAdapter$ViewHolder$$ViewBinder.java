/*
 * Binds a holder's name text view and img image view from the row layout by resource id, with
 * findRequiredView failing at bind time if either is missing. unbind sets both fields back to null
 * so the holder stops referring to the views.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WashCarChooseAdapter$ViewHolder$$ViewBinder<T extends WashCarChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297614, "field 'name'");
    target.name = finder.castView(view, 2131297614, "field 'name'");
    view = finder.findRequiredView(source, 2131297151, "field 'img'");
    target.img = finder.castView(view, 2131297151, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.img = null;
  }
}
