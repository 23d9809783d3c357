/*
 * Binds six views of a CloseAccountActivity (a radio group with its two buttons, a tab strip, a
 * pager and a frame layout) and releases them on unbind.
 */
package com.taltelio.legend.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltelio.legend.R;

public class CloseAccountActivity$$ViewBinder<T extends CloseAccountActivity> implements ViewBinder<T> {
  /**
   * Lookups run in field order. Each must find its id in source with a view of the field's type;
   * otherwise binding stops with an exception naming the field, and the later fields stay unset.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_account_rg, "field 'mCloseAccountRg'");
    target.mCloseAccountRg = finder.castView(view, R.id.close_account_rg, "field 'mCloseAccountRg'");
    view = finder.findRequiredView(source, R.id.close_account_tabview, "field 'mCloseAccountTabview'");
    target.mCloseAccountTabview = finder.castView(view, R.id.close_account_tabview, "field 'mCloseAccountTabview'");
    view = finder.findRequiredView(source, R.id.close_account_viewPager, "field 'mCloseAccountViewPager'");
    target.mCloseAccountViewPager = finder.castView(view, R.id.close_account_viewPager, "field 'mCloseAccountViewPager'");
    view = finder.findRequiredView(source, R.id.already_pay_layout, "field 'mAlreadyPayLayout'");
    target.mAlreadyPayLayout = finder.castView(view, R.id.already_pay_layout, "field 'mAlreadyPayLayout'");
    view = finder.findRequiredView(source, R.id.close_account_rb, "field 'mCloseAccountRb'");
    target.mCloseAccountRb = finder.castView(view, R.id.close_account_rb, "field 'mCloseAccountRb'");
    view = finder.findRequiredView(source, R.id.close_account_rb_already, "field 'mCloseAccountRbAlready'");
    target.mCloseAccountRbAlready = finder.castView(view, R.id.close_account_rb_already, "field 'mCloseAccountRbAlready'");
  }

  /**
   * Only the fields are cleared; listeners the activity attached stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mCloseAccountRg = null;
    target.mCloseAccountTabview = null;
    target.mCloseAccountViewPager = null;
    target.mAlreadyPayLayout = null;
    target.mCloseAccountRb = null;
    target.mCloseAccountRbAlready = null;
  }
}
