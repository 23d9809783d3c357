package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the nine annotated views of InspectionUserActivity by numeric resource id; each
 * findRequiredView fails when the layout lacks that id, so layout and ids must stay in step.
 */
public class InspectionUserActivity$$ViewBinder<T extends com.taltelio.legend.activity.InspectionUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297110, "field 'mCircleImageView'");
    target.mCircleImageView = finder.castView(view, 2131297110, "field 'mCircleImageView'");
    view = finder.findRequiredView(source, 2131297614, "field 'mNameText'");
    target.mNameText = finder.castView(view, 2131297614, "field 'mNameText'");
    view = finder.findRequiredView(source, 2131297310, "field 'mJurisdictionText'");
    target.mJurisdictionText = finder.castView(view, 2131297310, "field 'mJurisdictionText'");
    view = finder.findRequiredView(source, 2131296854, "field 'mDeviceText'");
    target.mDeviceText = finder.castView(view, 2131296854, "field 'mDeviceText'");
    // Login and cancel share the activity's onClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, 2131297464, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, 2131297464, "field 'mLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The numeric id passed here must match R.id.btn_cancel, or onClick's switch will ignore the
    // tap.
    view = finder.findRequiredView(source, 2131296594, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = finder.castView(view, 2131296594, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, 2131297167, "field 'mInfoLayout'");
    target.mInfoLayout = finder.castView(view, 2131297167, "field 'mInfoLayout'");
    view = finder.findRequiredView(source, 2131296987, "field 'mFailLayout'");
    target.mFailLayout = finder.castView(view, 2131296987, "field 'mFailLayout'");
    view = finder.findRequiredView(source, 2131296546, "field 'mBtnLayout'");
    target.mBtnLayout = finder.castView(view, 2131296546, "field 'mBtnLayout'");
  }

  /**
   * Clears every bound field so the activity holds no views after unbinding; click listeners stay
   * set on the views.
   */
  @Override
  public void unbind(T target) {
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
