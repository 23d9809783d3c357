/*
 * Wires the login screen's views into a LoginActivity: bind looks up each required view by
 * resource id, casts it into the matching field on the target, and gives the clickable views a
 * listener that forwards to the target's single onClick(View). unbind clears the same eleven
 * fields so the activity stops holding view references. bind must run once the activity's layout
 * exists, because every lookup is required. unbind only nulls fields, and the click listeners stay
 * on the views.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field assignment and listener call must use
    // the view found just before it.
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.show_history_account_img, "field 'mShowHistoryAccountImg' and method 'onClick'");
    target.mShowHistoryAccountImg = finder.castView(view, R.id.show_history_account_img, "field 'mShowHistoryAccountImg'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    // The five clickable ids bound this way match the five ids listed on LoginActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_account, "field 'mInputAccount'");
    target.mInputAccount = finder.castView(view, R.id.input_account, "field 'mInputAccount'");
    view = finder.findRequiredView(source, R.id.input_password, "field 'mInputPassword'");
    target.mInputPassword = finder.castView(view, R.id.input_password, "field 'mInputPassword'");
    view = finder.findRequiredView(source, R.id.history_account_layout, "field 'mHistoryAccountLayout'");
    target.mHistoryAccountLayout = finder.castView(view, R.id.history_account_layout, "field 'mHistoryAccountLayout'");
    view = finder.findRequiredView(source, R.id.login_activity_btn, "field 'mLoginActivityBtn' and method 'onClick'");
    target.mLoginActivityBtn = finder.castView(view, R.id.login_activity_btn, "field 'mLoginActivityBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_login_he_captch_layout, "field 'mCaptchLayout'");
    target.mCaptchLayout = finder.castView(view, R.id.sale_login_he_captch_layout, "field 'mCaptchLayout'");
    view = finder.findRequiredView(source, R.id.input_captcha, "field 'mInputCaptcha'");
    target.mInputCaptcha = finder.castView(view, R.id.input_captcha, "field 'mInputCaptcha'");
    view = finder.findRequiredView(source, R.id.img_captcha, "field 'mImgCaptcha'");
    target.mImgCaptcha = finder.castView(view, R.id.img_captcha, "field 'mImgCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_switch_captcha, "field 'mBtnSwithCaptcha' and method 'onClick'");
    target.mBtnSwithCaptcha = finder.castView(view, R.id.btn_switch_captcha, "field 'mBtnSwithCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tip, "field 'mCBoxLoginTip'");
    target.mCBoxLoginTip = finder.castView(view, R.id.login_tip, "field 'mCBoxLoginTip'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = finder.castView(view, R.id.forget_password, "field 'mForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is looked up only for its click handler and has no field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned; the listeners set on those views are not
    // removed.
    target.mShowHistoryAccountImg = null;
    target.mInputAccount = null;
    target.mInputPassword = null;
    target.mHistoryAccountLayout = null;
    target.mLoginActivityBtn = null;
    target.mCaptchLayout = null;
    target.mInputCaptcha = null;
    target.mImgCaptcha = null;
    target.mBtnSwithCaptcha = null;
    target.mCBoxLoginTip = null;
    target.mForgetPassword = null;
  }
}
