/*
 * Fills InspectionUserActivity's view fields from the inflated source and wires the login and
 * cancel buttons to the activity's single onClick. bind must run after the layout is set and
 * before the activity touches any of these fields. unbind clears the same nine fields, so none of
 * them may be read after teardown.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

/**
 * Binds the nine annotated views of InspectionUserActivity by the ids its annotations name; each
 * findRequiredView fails when the layout lacks that id, so layout and ids must stay in step.
 */
public class InspectionUserActivity$$ViewBinder<T extends com.taltelio.legend.activity.InspectionUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is absent, so it names the
    // activity field that would stay unset.
    view = finder.findRequiredView(source, R.id.img_head, "field 'mCircleImageView'");
    target.mCircleImageView = finder.castView(view, R.id.img_head, "field 'mCircleImageView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.tv_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.tv_jurisdiction, "field 'mJurisdictionText'");
    target.mJurisdictionText = finder.castView(view, R.id.tv_jurisdiction, "field 'mJurisdictionText'");
    view = finder.findRequiredView(source, R.id.tv_device, "field 'mDeviceText'");
    target.mDeviceText = finder.castView(view, R.id.tv_device, "field 'mDeviceText'");
    // This lookup serves both the field and the click handler, so its error text names both.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, R.id.btn_login, "field 'mLoginBtn'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick. Without
    // that, a double tap could call applyInspection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Cancel routes to the same onClick as login, and the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = finder.castView(view, R.id.btn_cancel, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The three layouts are looked up like the buttons, but only for visibility switching, so they
    // get no listeners.
    view = finder.findRequiredView(source, R.id.ll_info, "field 'mInfoLayout'");
    target.mInfoLayout = finder.castView(view, R.id.ll_info, "field 'mInfoLayout'");
    view = finder.findRequiredView(source, R.id.ll_failure_cause, "field 'mFailLayout'");
    target.mFailLayout = finder.castView(view, R.id.ll_failure_cause, "field 'mFailLayout'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'mBtnLayout'");
    target.mBtnLayout = finder.castView(view, R.id.ll_btn, "field 'mBtnLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listeners set in bind stay on the views.
    target.mCircleImageView = null;
    target.mNameText = null;
    target.mJurisdictionText = null;
    target.mDeviceText = null;
    target.mLoginBtn = null;
    target.mCancelBtn = null;
    target.mInfoLayout = null;
    target.mFailLayout = null;
    target.mBtnLayout = null;
  }
}
