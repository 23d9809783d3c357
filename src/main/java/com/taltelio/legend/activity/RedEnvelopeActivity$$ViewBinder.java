/*
 * Connects the red-envelope screen to its layout. bind finds four required views in the source,
 * casts each one into its field on the target, and sends clicks on the withdraw button and the
 * detail link to the target's onClick with the clicked view. unbind later clears those four
 * fields.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class RedEnvelopeActivity$$ViewBinder<T extends RedEnvelopeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.red_envelope_account_text, "field 'mAccountText'");
    target.mAccountText = finder.castView(view, R.id.red_envelope_account_text, "field 'mAccountText'");
    view = finder.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onClick'");
    target.mWithdrawBtn = finder.castView(view, R.id.withdraw_btn, "field 'mWithdrawBtn'");
    // Both listeners pass the clicked view, so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tip_text, "field 'mTipText'");
    target.mTipText = finder.castView(view, R.id.tip_text, "field 'mTipText'");
    view = finder.findRequiredView(source, R.id.red_envelope_detail, "field 'mRedEnvelopeDetail' and method 'onClick'");
    target.mRedEnvelopeDetail = finder.castView(view, R.id.red_envelope_detail, "field 'mRedEnvelopeDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mAccountText = null;
    target.mWithdrawBtn = null;
    target.mTipText = null;
    target.mRedEnvelopeDetail = null;
  }
}
