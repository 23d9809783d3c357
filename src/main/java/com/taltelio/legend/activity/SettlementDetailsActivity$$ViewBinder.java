/*
 * Binds the settlement screen's views to the matching fields of its activity and routes four
 * clickable views to that activity's onClick. bind runs once per layout: it looks each view up by
 * resource id, casts it to the field's type, stores it on the target, and attaches click
 * forwarding where needed. unbind later clears the same fields. The two methods share no state of
 * their own; everything they touch lives on the target activity.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

/**
 * The type bound lets the binder write the activity's package-private view fields directly, since
 * both classes sit in the same package.
 */
public class SettlementDetailsActivity$$ViewBinder<T extends SettlementDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment follows the same pattern. findRequiredView fails with the quoted
        // description if the id is absent from source, and castView reports the same description
        // if the view is not the field's type.
        target.mOrderAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_amount, "field 'mOrderAmount'"), R.id.tv_order_amount, "field 'mOrderAmount'");
        target.mTopLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'mTopLayout'"), R.id.rl_top, "field 'mTopLayout'");
        target.mHistoryLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history_layout, "field 'mHistoryLayout'"), R.id.ll_history_layout, "field 'mHistoryLayout'");
        target.mHistoryPaymentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history_payment_layout, "field 'mHistoryPaymentLayout'"), R.id.ll_history_payment_layout, "field 'mHistoryPaymentLayout'");
        target.mAmountReceivableText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount_receivable, "field 'mAmountReceivableText'"), R.id.tv_amount_receivable, "field 'mAmountReceivableText'");
        target.mPaidAmountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_paid_amount, "field 'mPaidAmountText'"), R.id.tv_paid_amount, "field 'mPaidAmountText'");
        target.mLossesMoneyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_losses_money, "field 'mLossesMoneyText'"), R.id.tv_losses_money, "field 'mLossesMoneyText'");
        target.mMembershipCardBalanceTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_membership_card_balance_title, "field 'mMembershipCardBalanceTitle'"), R.id.tv_membership_card_balance_title, "field 'mMembershipCardBalanceTitle'");
        target.mMembershipCardBalanceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_membership_card_balance, "field 'mMembershipCardBalanceText'"), R.id.tv_membership_card_balance, "field 'mMembershipCardBalanceText'");
        target.mInputMembershipCardBalance = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input_membership_card_balance, "field 'mInputMembershipCardBalance'"), R.id.et_input_membership_card_balance, "field 'mInputMembershipCardBalance'");
        // For views that also take clicks, the looked-up View is kept in a local. The same
        // instance then fills the field and receives the listener, and the description names both
        // bindings.
        View view = (View) finder.findRequiredView(source, R.id.ll_pay, "field 'mPayLayout' and method 'onClick'");
        target.mPayLayout = (LinearLayout) finder.castView(view, R.id.ll_pay, "field 'mPayLayout'");
        // The debouncing listener drops rapid repeat clicks and forwards the rest to
        // target.onClick, which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPayText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay, "field 'mPayText'"), R.id.tv_pay, "field 'mPayText'");
        target.mCostEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_cost, "field 'mCostEdit'"), R.id.et_cost, "field 'mCostEdit'");
        // The local variable is reused for the next clickable view. Each listener captures only
        // the final target, not this variable.
        view = (View) finder.findRequiredView(source, R.id.ll_member_shipcard_layout, "field 'mMemberShipCardLayout' and method 'onClick'");
        target.mMemberShipCardLayout = (LinearLayout) finder.castView(view, R.id.ll_member_shipcard_layout, "field 'mMemberShipCardLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mMemberShipCardBalanceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_member_shipcard_balance_layout, "field 'mMemberShipCardBalanceLayout'"), R.id.ll_member_shipcard_balance_layout, "field 'mMemberShipCardBalanceLayout'");
        target.mMemberShipCardBalanceInputLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_member_shipcard_balance_input_layout, "field 'mMemberShipCardBalanceInputLayout'"), R.id.ll_member_shipcard_balance_input_layout, "field 'mMemberShipCardBalanceInputLayout'");
        // The close-account button gets the same forwarding, so a burst of taps reaches onClick
        // once per debounce window.
        view = (View) finder.findRequiredView(source, R.id.bt_total_close_account, "field 'mTotalCloseAccountBtn' and method 'onClick'");
        target.mTotalCloseAccountBtn = (Button) finder.castView(view, R.id.bt_total_close_account, "field 'mTotalCloseAccountBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mOrderLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order_layout, "field 'mOrderLayout'"), R.id.ll_order_layout, "field 'mOrderLayout'");
        target.mOrderMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_money, "field 'mOrderMoney'"), R.id.tv_order_money, "field 'mOrderMoney'");
        target.mOrderMoneyTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_money_title, "field 'mOrderMoneyTitle'"), R.id.tv_order_money_title, "field 'mOrderMoneyTitle'");
        target.mDiscountTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_discount, "field 'mDiscountTextView'"), R.id.tv_discount, "field 'mDiscountTextView'");
        // The back-arrow view has no field on the activity. It only gets a click listener, so
        // unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_left_title, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * unbind clears exactly the fields that bind assigned. The click listeners set in bind stay
     * attached to the views, and after this call any activity code that reads these fields sees
     * null.
     */
    @Override
    public void unbind(T target) {
        target.mOrderAmount = null;
        target.mTopLayout = null;
        target.mHistoryLayout = null;
        target.mHistoryPaymentLayout = null;
        target.mAmountReceivableText = null;
        target.mPaidAmountText = null;
        target.mLossesMoneyText = null;
        target.mMembershipCardBalanceTitle = null;
        target.mMembershipCardBalanceText = null;
        target.mInputMembershipCardBalance = null;
        target.mPayLayout = null;
        target.mPayText = null;
        target.mCostEdit = null;
        target.mMemberShipCardLayout = null;
        target.mMemberShipCardBalanceLayout = null;
        target.mMemberShipCardBalanceInputLayout = null;
        target.mTotalCloseAccountBtn = null;
        target.mOrderLayout = null;
        target.mOrderMoney = null;
        target.mOrderMoneyTitle = null;
        target.mDiscountTextView = null;
    }
}
