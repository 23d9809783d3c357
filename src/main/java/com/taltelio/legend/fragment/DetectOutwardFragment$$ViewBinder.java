/*
 * Binds a DetectOutwardFragment to its layout. The list and tips views go into fields, and the
 * add-item view, held in no field, forwards debounced clicks to the fragment's no-argument
 * onClick. unbind nulls only those two fields, so the fragment must not use them afterwards.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import com.taltelio.legend.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DetectOutwardFragment$$ViewBinder<T extends DetectOutwardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detect_other_list, "field 'testItemsList'");
    target.testItemsList = finder.castView(view, R.id.detect_other_list, "field 'testItemsList'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.tv_tips, "field 'tipsText'");
    view = finder.findRequiredView(source, R.id.add_test_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.testItemsList = null;
    target.tipsText = null;
  }
}
