package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the text and remove button of one item row; both views must exist in the row layout.
 */
public class DetectOutwardFragment$ViewHolder$$ViewBinder<T extends DetectOutwardFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297216, "field 'testContent'");
    target.testContent = finder.castView(view, 2131297216, "field 'testContent'");
    view = finder.findRequiredView(source, 2131297955, "field 'removeButton'");
    target.removeButton = finder.castView(view, 2131297955, "field 'removeButton'");
  }

  /**
   * Clears the row's view references when the holder is unbound.
   */
  @Override
  public void unbind(T target) {
    target.testContent = null;
    target.removeButton = null;
  }
}
