/*
 * Connects NewOrderActivity's annotated view fields and its click handler to views found in the
 * given source. bind looks up each required view by id and casts it into the matching target
 * field. It then puts debouncing click listeners on four more views, and all of them forward to
 * the same target.onClick. unbind clears the nine fields again, so the activity stops holding
 * those views. bind needs a source whose layout already contains every id it asks for.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class NewOrderActivity$$ViewBinder<T extends com.taltelio.legend.activity.NewOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error, so each description must match the field being assigned.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.license, "field 'mLicense'");
    target.mLicense = finder.castView(view, R.id.license, "field 'mLicense'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mAlias'");
    target.mAlias = finder.castView(view, R.id.nick_name, "field 'mAlias'");
    view = finder.findRequiredView(source, R.id.vin, "field 'mVin'");
    target.mVin = finder.castView(view, R.id.vin, "field 'mVin'");
    view = finder.findRequiredView(source, R.id.linkman, "field 'mContacts'");
    target.mContacts = finder.castView(view, R.id.linkman, "field 'mContacts'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone_num, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.choose_car_type, "field 'mChooseCarType'");
    target.mChooseCarType = finder.castView(view, R.id.choose_car_type, "field 'mChooseCarType'");
    view = finder.findRequiredView(source, R.id.order_time_text, "field 'mOrderTimeText'");
    target.mOrderTimeText = finder.castView(view, R.id.order_time_text, "field 'mOrderTimeText'");
    view = finder.findRequiredView(source, R.id.iv_order_content, "field 'mAppointContent'");
    target.mAppointContent = finder.castView(view, R.id.iv_order_content, "field 'mAppointContent'");
    // The four click bindings share one handler, and target.onClick tells them apart by view id.
    // The debouncing listener keeps a quick double tap from running the handler twice.
    view = finder.findRequiredView(source, R.id.choose_car_type_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_time, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.license_scan, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vin_scan, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.layout = null;
    target.mLicense = null;
    target.mAlias = null;
    target.mVin = null;
    target.mContacts = null;
    target.mPhone = null;
    target.mChooseCarType = null;
    target.mOrderTimeText = null;
    target.mAppointContent = null;
  }
}
