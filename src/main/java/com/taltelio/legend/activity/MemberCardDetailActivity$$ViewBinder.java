/*
 * Binds MemberCardDetailActivity's three layout containers: bind looks each view up by id in the
 * source and casts it into its field, and unbind sets the same fields back to null.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MemberCardDetailActivity$$ViewBinder<T extends com.taltelio.legend.activity.MemberCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so if no view has this id, binding fails and the quoted text
    // names the missing field in the error.
    view = finder.findRequiredView(source, 2131297538, "field 'mMemberCardInfoLayout'");
    target.mMemberCardInfoLayout = finder.castView(view, 2131297538, "field 'mMemberCardInfoLayout'");
    view = finder.findRequiredView(source, 2131297541, "field 'mMemberCoupon'");
    target.mMemberCoupon = finder.castView(view, 2131297541, "field 'mMemberCoupon'");
    view = finder.findRequiredView(source, 2131298408, "field 'mTotalTimeCardLayout'");
    target.mTotalTimeCardLayout = finder.castView(view, 2131298408, "field 'mTotalTimeCardLayout'");
  }

  @Override public void unbind(T target) {
    target.mMemberCardInfoLayout = null;
    target.mMemberCoupon = null;
    target.mTotalTimeCardLayout = null;
  }
}
