/*
 * Connects the withdraw form to its layout. bind looks up twelve required views, stores them in
 * the target, and sends clicks on the bank-card example link and the withdraw button to the
 * target's onClick with the clicked view. unbind clears all twelve fields. A missing id fails
 * inside findRequiredView with the quoted description naming the field.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_success_layout, "field 'mWithdrawSuccessLayout'");
    // The success layout field is a plain View, so the found view is stored directly with no cast.
    target.mWithdrawSuccessLayout = view;
    view = finder.findRequiredView(source, R.id.withdraw_bank_example_text, "field 'mWithdrawBankExample' and method 'onClick'");
    target.mWithdrawBankExample = finder.castView(view, R.id.withdraw_bank_example_text, "field 'mWithdrawBankExample'");
    // This listener is attached to the example link found just above, before view is reused for
    // the next lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.withdraw_password_layout, "field 'mWithdrawPasswordLayout'");
    // Also a plain View field, stored without a cast like the success layout.
    target.mWithdrawPasswordLayout = view;
    view = finder.findRequiredView(source, R.id.withdraw_success_text, "field 'mWithdrawSuccessText'");
    target.mWithdrawSuccessText = finder.castView(view, R.id.withdraw_success_text, "field 'mWithdrawSuccessText'");
    // The five edit fields follow the same find-then-cast pattern, each checked against its
    // expected type by castView.
    view = finder.findRequiredView(source, R.id.withdraw_bank_card_number_edit, "field 'mWithdrawBankCardNumberEdit'");
    target.mWithdrawBankCardNumberEdit = finder.castView(view, R.id.withdraw_bank_card_number_edit, "field 'mWithdrawBankCardNumberEdit'");
    view = finder.findRequiredView(source, R.id.withdraw_user_name_edit, "field 'mWithdrawUserNameEdit'");
    target.mWithdrawUserNameEdit = finder.castView(view, R.id.withdraw_user_name_edit, "field 'mWithdrawUserNameEdit'");
    view = finder.findRequiredView(source, R.id.withdraw_open_bank_edit, "field 'mWithdrawOpenBankEdit'");
    target.mWithdrawOpenBankEdit = finder.castView(view, R.id.withdraw_open_bank_edit, "field 'mWithdrawOpenBankEdit'");
    view = finder.findRequiredView(source, R.id.withdraw_money_edit, "field 'mWithdrawMoneyEdit'");
    target.mWithdrawMoneyEdit = finder.castView(view, R.id.withdraw_money_edit, "field 'mWithdrawMoneyEdit'");
    view = finder.findRequiredView(source, R.id.withdraw_password_edit, "field 'mWithdrawPasswordEdit'");
    target.mWithdrawPasswordEdit = finder.castView(view, R.id.withdraw_password_edit, "field 'mWithdrawPasswordEdit'");
    view = finder.findRequiredView(source, R.id.withdraw_min_money, "field 'mWithdrawMinMoney'");
    target.mWithdrawMinMoney = finder.castView(view, R.id.withdraw_min_money, "field 'mWithdrawMinMoney'");
    // The withdraw button is both a field and a click target; its listener passes the view so
    // onClick can tell it from the example link by id.
    view = finder.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onClick'");
    target.mWithdrawBtn = finder.castView(view, R.id.withdraw_btn, "field 'mWithdrawBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The check box is only stored; its state is read when the withdrawal is submitted.
    view = finder.findRequiredView(source, R.id.reset_bank_check, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.reset_bank_check, "field 'mCheckBox'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields leaves the click listeners on the views themselves.
    target.mWithdrawSuccessLayout = null;
    target.mWithdrawBankExample = null;
    target.mWithdrawPasswordLayout = null;
    target.mWithdrawSuccessText = null;
    target.mWithdrawBankCardNumberEdit = null;
    target.mWithdrawUserNameEdit = null;
    target.mWithdrawOpenBankEdit = null;
    target.mWithdrawMoneyEdit = null;
    target.mWithdrawPasswordEdit = null;
    target.mWithdrawMinMoney = null;
    target.mWithdrawBtn = null;
    target.mCheckBox = null;
  }
}
