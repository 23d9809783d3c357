/*
 * Fills the text and remove-button fields of one DetectOtherFragment list row from that row's
 * view, failing with the field description if either id is missing, and nulls both on unbind. It
 * sets no listeners, because the adapter attaches the remove click itself.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import com.taltelio.legend.R;

import butterknife.ButterKnife;

public class DetectOtherFragment$ViewHolder$$ViewBinder<T extends DetectOtherFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.test_content, "field 'testContent'");
    target.testContent = finder.castView(view, R.id.test_content, "field 'testContent'");
    view = finder.findRequiredView(source, R.id.ib_remove_item, "field 'removeButton'");
    target.removeButton = finder.castView(view, R.id.ib_remove_item, "field 'removeButton'");
  }

  @Override
  public void unbind(T target) {
    target.testContent = null;
    target.removeButton = null;
  }
}
