/*
 * Connects a WashActivity to its inflated layout. bind looks up each required view inside source
 * by id, casts it to the type of the matching field and stores it on the target. It also hooks the
 * views that need clicks to the target's single onClick(View) method through debouncing listeners.
 * unbind clears every field that bind set; the click listeners stay attached to the views. A
 * missing view or a wrong view type is reported by the Finder during bind, and the description
 * strings name the field or method involved.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class WashActivity$$ViewBinder<T extends com.taltelio.legend.activity.WashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners created below can call back into the same
   * activity instance that received the views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup: each step finds a view, then stores or wires it
    // before the next lookup overwrites the variable.
    View view;
    // The description names both the field and the click method, so a missing car image view is
    // reported against both bindings at once.
    view = finder.findRequiredView(source, 2131296622, "field 'mCarImg' and method 'onClick'");
    target.mCarImg = finder.castView(view, 2131296622, "field 'mCarImg'");
    // Every listener in this method forwards to the same target.onClick, which tells the views
    // apart by their id; the debouncing base class drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297758, "field 'mPayText'");
    target.mPayText = finder.castView(view, 2131297758, "field 'mPayText'");
    view = finder.findRequiredView(source, 2131297550, "field 'mMemberLayout'");
    target.mMemberLayout = finder.castView(view, 2131297550, "field 'mMemberLayout'");
    view = finder.findRequiredView(source, 2131297549, "field 'mMemberInfo'");
    target.mMemberInfo = finder.castView(view, 2131297549, "field 'mMemberInfo'");
    view = finder.findRequiredView(source, 2131297540, "field 'mMemberCardText'");
    target.mMemberCardText = finder.castView(view, 2131297540, "field 'mMemberCardText'");
    view = finder.findRequiredView(source, 2131297551, "field 'mMemberPaymentGroup'");
    target.mMemberPaymentGroup = finder.castView(view, 2131297551, "field 'mMemberPaymentGroup'");
    view = finder.findRequiredView(source, 2131297562, "field 'mMembersVolume'");
    target.mMembersVolume = finder.castView(view, 2131297562, "field 'mMembersVolume'");
    view = finder.findRequiredView(source, 2131296468, "field 'mBalance'");
    target.mBalance = finder.castView(view, 2131296468, "field 'mBalance'");
    view = finder.findRequiredView(source, 2131297527, "field 'mMemberAmountLayout'");
    target.mMemberAmountLayout = finder.castView(view, 2131297527, "field 'mMemberAmountLayout'");
    view = finder.findRequiredView(source, 2131297559, "field 'mMemberSurplusTextLayout'");
    target.mMemberSurplusTextLayout = finder.castView(view, 2131297559, "field 'mMemberSurplusTextLayout'");
    view = finder.findRequiredView(source, 2131297552, "field 'mMemberPriceLayout'");
    target.mMemberPriceLayout = finder.castView(view, 2131297552, "field 'mMemberPriceLayout'");
    view = finder.findRequiredView(source, 2131297561, "field 'mMemberVolumeLayout'");
    target.mMemberVolumeLayout = finder.castView(view, 2131297561, "field 'mMemberVolumeLayout'");
    view = finder.findRequiredView(source, 2131297528, "field 'mMemberAmountText'");
    target.mMemberAmountText = finder.castView(view, 2131297528, "field 'mMemberAmountText'");
    view = finder.findRequiredView(source, 2131297553, "field 'mMemberPriceText'");
    target.mMemberPriceText = finder.castView(view, 2131297553, "field 'mMemberPriceText'");
    view = finder.findRequiredView(source, 2131297558, "field 'mMemberSurplusText'");
    target.mMemberSurplusText = finder.castView(view, 2131297558, "field 'mMemberSurplusText'");
    view = finder.findRequiredView(source, 2131298354, "field 'mTipText'");
    target.mTipText = finder.castView(view, 2131298354, "field 'mTipText'");
    // This field is declared as plain View, so the found view is stored without a cast, as is the
    // line view right after it.
    view = finder.findRequiredView(source, 2131297536, "field 'mMemberCardIdLayout'");
    target.mMemberCardIdLayout = view;
    view = finder.findRequiredView(source, 2131297537, "field 'mMemberCardIdLine'");
    target.mMemberCardIdLine = view;
    // The discount text is both kept in a field and made clickable; its clicks reach onClick,
    // which opens the member card popup.
    view = finder.findRequiredView(source, 2131297534, "field 'mMemberCardDiscountText' and method 'onClick'");
    target.mMemberCardDiscountText = finder.castView(view, 2131297534, "field 'mMemberCardDiscountText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297531, "field 'mMemberCardBenefitText'");
    target.mMemberCardBenefitText = finder.castView(view, 2131297531, "field 'mMemberCardBenefitText'");
    view = finder.findRequiredView(source, 2131298246, "field 'mSubmitBenefitBtn'");
    target.mSubmitBenefitBtn = finder.castView(view, 2131298246, "field 'mSubmitBenefitBtn'");
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = finder.castView(view, R.id.line1, "field 'mLine1'");
    view = finder.findRequiredView(source, 2131297533, "field 'mMemberCardDiscountLayout'");
    target.mMemberCardDiscountLayout = finder.castView(view, 2131297533, "field 'mMemberCardDiscountLayout'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = finder.castView(view, R.id.line2, "field 'mLine2'");
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = finder.castView(view, R.id.line3, "field 'mLine3'");
    view = finder.findRequiredView(source, R.id.wash_car_frame_layout, "field 'mWashCarFrameLayout'");
    target.mWashCarFrameLayout = finder.castView(view, R.id.wash_car_frame_layout, "field 'mWashCarFrameLayout'");
    view = finder.findRequiredView(source, R.id.frame_layout_line, "field 'mFrameLayoutLine'");
    target.mFrameLayoutLine = finder.castView(view, R.id.frame_layout_line, "field 'mFrameLayoutLine'");
    view = finder.findRequiredView(source, R.id.remark_edit_text, "field 'mRemarkEditText'");
    target.mRemarkEditText = finder.castView(view, R.id.remark_edit_text, "field 'mRemarkEditText'");
    // This view is bound only for its click and is held by no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131297757, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the balance charge button and the submit button go through the same onClick, which sets
    // a different payWay before an order is created.
    view = finder.findRequiredView(source, R.id.balance_charge_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops each view reference that bind stored, so the activity no longer holds the old view tree;
   * the views themselves and their listeners are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.mCarImg = null;
    target.mPayText = null;
    target.mMemberLayout = null;
    target.mMemberInfo = null;
    target.mMemberCardText = null;
    target.mMemberPaymentGroup = null;
    target.mMembersVolume = null;
    target.mBalance = null;
    target.mMemberAmountLayout = null;
    target.mMemberSurplusTextLayout = null;
    target.mMemberPriceLayout = null;
    target.mMemberVolumeLayout = null;
    target.mMemberAmountText = null;
    target.mMemberPriceText = null;
    target.mMemberSurplusText = null;
    target.mTipText = null;
    target.mMemberCardIdLayout = null;
    target.mMemberCardIdLine = null;
    target.mMemberCardDiscountText = null;
    target.mMemberCardBenefitText = null;
    target.mSubmitBenefitBtn = null;
    target.mLine1 = null;
    target.mMemberCardDiscountLayout = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mWashCarFrameLayout = null;
    target.mFrameLayoutLine = null;
    target.mRemarkEditText = null;
  }
}
