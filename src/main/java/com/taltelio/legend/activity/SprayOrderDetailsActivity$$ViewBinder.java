/*
 * Connects SprayOrderDetailsActivity's fields to its layout. bind finds each required view by id
 * and casts it into the matching field. For the start-work button it also attaches a click
 * listener that calls the activity's onClick. unbind nulls every bound field. Each id must be
 * present in the activity's layout, because findRequiredView is used for all of them.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class SprayOrderDetailsActivity$$ViewBinder<T extends com.taltelio.legend.activity.SprayOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is absent or the cast
    // fails; it has no effect on the lookup itself.
    view = finder.findRequiredView(source, R.id.workOrderProccessTotalLayout, "field 'mProcessTotalLayout'");
    target.mProcessTotalLayout = finder.castView(view, R.id.workOrderProccessTotalLayout, "field 'mProcessTotalLayout'");
    view = finder.findRequiredView(source, R.id.workOrderId, "field 'mWorkOrderIdTextView'");
    target.mWorkOrderIdTextView = finder.castView(view, R.id.workOrderId, "field 'mWorkOrderIdTextView'");
    view = finder.findRequiredView(source, R.id.workOrderTime, "field 'mWorkOrderTimeTextView'");
    target.mWorkOrderTimeTextView = finder.castView(view, R.id.workOrderTime, "field 'mWorkOrderTimeTextView'");
    view = finder.findRequiredView(source, R.id.workOrderType, "field 'mWorkOrderTypeTextView'");
    target.mWorkOrderTypeTextView = finder.castView(view, R.id.workOrderType, "field 'mWorkOrderTypeTextView'");
    // castView casts to the field's declared type, which is TextView here, so any TextView
    // subclass found under this id fits.
    view = finder.findRequiredView(source, R.id.licenseEditText, "field 'mLicenseTextView'");
    target.mLicenseTextView = finder.castView(view, R.id.licenseEditText, "field 'mLicenseTextView'");
    view = finder.findRequiredView(source, R.id.carBrandChoose, "field 'mCarBrandChooseTextView'");
    target.mCarBrandChooseTextView = finder.castView(view, R.id.carBrandChoose, "field 'mCarBrandChooseTextView'");
    view = finder.findRequiredView(source, R.id.workOrderName, "field 'mWorkOrderNameTextView'");
    target.mWorkOrderNameTextView = finder.castView(view, R.id.workOrderName, "field 'mWorkOrderNameTextView'");
    view = finder.findRequiredView(source, R.id.workOrderPhone, "field 'mWorkOrderPhoneTextView'");
    target.mWorkOrderPhoneTextView = finder.castView(view, R.id.workOrderPhone, "field 'mWorkOrderPhoneTextView'");
    view = finder.findRequiredView(source, R.id.expectTime, "field 'mExpectTimeTextView'");
    target.mExpectTimeTextView = finder.castView(view, R.id.expectTime, "field 'mExpectTimeTextView'");
    view = finder.findRequiredView(source, R.id.statusTextView, "field 'mStatusTextView'");
    target.mStatusTextView = finder.castView(view, R.id.statusTextView, "field 'mStatusTextView'");
    // A single lookup feeds both the field and the click listener, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.startWork, "field 'mStartWork' and method 'onClick'");
    target.mStartWork = finder.castView(view, R.id.startWork, "field 'mStartWork'");
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not open
    // two dialogs. The anonymous listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The listener set in bind stays on the button and keeps its
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mProcessTotalLayout = null;
    target.mWorkOrderIdTextView = null;
    target.mWorkOrderTimeTextView = null;
    target.mWorkOrderTypeTextView = null;
    target.mLicenseTextView = null;
    target.mCarBrandChooseTextView = null;
    target.mWorkOrderNameTextView = null;
    target.mWorkOrderPhoneTextView = null;
    target.mExpectTimeTextView = null;
    target.mStatusTextView = null;
    target.mStartWork = null;
  }
}
