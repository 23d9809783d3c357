/*
 * Binds the list container and the tip text of a BankListActivity by id, and releases both on
 * unbind.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltelio.legend.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ViewBinder<T> {
  /**
   * Both ids must exist in source, with views that can be cast to the field types, or binding
   * fails with an exception naming the field.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_bank_list_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.activity_bank_list_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.activity_bank_list_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.activity_bank_list_tip, "field 'mTip'");
  }

  @Override public void unbind(T target) {
    target.mLayout = null;
    target.mTip = null;
  }
}
