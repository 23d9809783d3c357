/*
 * Binds SettlementListActivity's six views. bind looks each one up in source by id, fails with the
 * quoted field description if it is missing, and casts it into the target field. unbind sets the
 * same six fields back to null. None of these views gets a click listener here; the activity
 * attaches its radio-group listener itself in setupTabs.
 */
package com.taltelio.legend.activity;

import com.taltelio.legend.R;

import android.view.View;

import butterknife.ButterKnife;

public class SettlementListActivity$$ViewBinder<T extends SettlementListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, so the first missing id stops binding and leaves all later fields
    // unset.
    view = finder.findRequiredView(source, R.id.rg_close_account, "field 'mCloseAccountRg'");
    target.mCloseAccountRg = finder.castView(view, R.id.rg_close_account, "field 'mCloseAccountRg'");
    view = finder.findRequiredView(source, R.id.tl_close_account, "field 'mCloseAccountTabview'");
    target.mCloseAccountTabview = finder.castView(view, R.id.tl_close_account, "field 'mCloseAccountTabview'");
    view = finder.findRequiredView(source, R.id.vp_close_account, "field 'mCloseAccountViewPager'");
    target.mCloseAccountViewPager = finder.castView(view, R.id.vp_close_account, "field 'mCloseAccountViewPager'");
    view = finder.findRequiredView(source, R.id.payFrameLayout, "field 'mAlreadyPayLayout'");
    target.mAlreadyPayLayout = finder.castView(view, R.id.payFrameLayout, "field 'mAlreadyPayLayout'");
    view = finder.findRequiredView(source, R.id.close_account_rb, "field 'mCloseAccountRb'");
    target.mCloseAccountRb = finder.castView(view, R.id.close_account_rb, "field 'mCloseAccountRb'");
    view = finder.findRequiredView(source, R.id.close_account_rb_already, "field 'mCloseAccountRbAlready'");
    target.mCloseAccountRbAlready = finder.castView(view, R.id.close_account_rb_already, "field 'mCloseAccountRbAlready'");
  }

  @Override public void unbind(T target) {
    // Clearing every field stops the activity from holding its views after unbind.
    target.mCloseAccountRg = null;
    target.mCloseAccountTabview = null;
    target.mCloseAccountViewPager = null;
    target.mAlreadyPayLayout = null;
    target.mCloseAccountRb = null;
    target.mCloseAccountRbAlready = null;
  }
}
