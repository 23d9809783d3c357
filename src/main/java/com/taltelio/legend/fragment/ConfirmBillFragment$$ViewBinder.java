/*
 * Connects ConfirmBillFragment's annotated view fields and its click handler to the inflated
 * layout, and releases those references again. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and stores it on the target. Three of the views
 * also get a debounced listener that forwards to the target's onClick. unbind clears the ten
 * fields that bind assigned, so the fragment stops holding those views.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selroza.acr.R;

/**
 * The bound type parameter lets one binder serve ConfirmBillFragment and its subclasses. Because
 * fields are assigned directly from this class, the fragment's bound fields cannot be private.
 */
public class ConfirmBillFragment$$ViewBinder<T extends ConfirmBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure. mTopLayout is a plain View, so it needs no cast.
    target.mTopLayout = finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.order_amount, "field 'mOrderAmount'");
    // castView converts the found view to the type of the field it is assigned to. A layout view
    // of another type is reported with the quoted field name.
    target.mOrderAmount = finder.castView(view, R.id.order_amount, "field 'mOrderAmount'");
    view = finder.findRequiredView(source, R.id.discount, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.discount, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.input_discounted_price, "field 'mInputDiscountedPrice'");
    target.mInputDiscountedPrice = finder.castView(view, R.id.input_discounted_price, "field 'mInputDiscountedPrice'");
    view = finder.findRequiredView(source, R.id.total_preferential_money, "field 'mTotalPreferentialMoney'");
    target.mTotalPreferentialMoney = finder.castView(view, R.id.total_preferential_money, "field 'mTotalPreferentialMoney'");
    view = finder.findRequiredView(source, R.id.amount_receivable, "field 'mAmountReceivable'");
    target.mAmountReceivable = finder.castView(view, R.id.amount_receivable, "field 'mAmountReceivable'");
    view = finder.findRequiredView(source, R.id.coupon_payment_layout, "field 'mCouponPaymentLayout'");
    target.mCouponPaymentLayout = finder.castView(view, R.id.coupon_payment_layout, "field 'mCouponPaymentLayout'");
    view = finder.findRequiredView(source, R.id.input_remark, "field 'mInputRemark'");
    target.mInputRemark = finder.castView(view, R.id.input_remark, "field 'mInputRemark'");
    // This view is both a bound field and a click source, so a single lookup feeds the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.member_card_layout, "field 'mMemberCardLayout' and method 'onClick'");
    target.mMemberCardLayout = finder.castView(view, R.id.member_card_layout, "field 'mMemberCardLayout'");
    // DebouncingOnClickListener filters rapid repeated clicks before they reach target.onClick,
    // which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_member_card_discount_btn, "field 'mSubmitMemberCardDiscountBtn' and method 'onClick'");
    target.mSubmitMemberCardDiscountBtn = finder.castView(view, R.id.submit_member_card_discount_btn, "field 'mSubmitMemberCardDiscountBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm button has no field. It is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm_payment_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mTopLayout = null;
    target.mOrderAmount = null;
    target.mDiscount = null;
    target.mInputDiscountedPrice = null;
    target.mTotalPreferentialMoney = null;
    target.mAmountReceivable = null;
    target.mCouponPaymentLayout = null;
    target.mInputRemark = null;
    target.mMemberCardLayout = null;
    target.mSubmitMemberCardDiscountBtn = null;
  }
}
