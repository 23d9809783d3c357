/*
 * Binds eight views of the car-info update screen onto the activity. It wires four clickable
 * views, the two date fields, the image text and the confirm button, to the activity's single
 * onClick through debouncing listeners. Each required lookup throws if the id is missing, naming
 * the field or method in the message. unbind nulls the eight fields but leaves the listeners on
 * the views.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class UpdateCarInfoActivity$$ViewBinder<T extends UpdateCarInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The photo view is display-only, so no listener is attached.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = (ImageView) finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.update_car_info_license, "field 'mUpdateCarInfoLicense'");
    target.mUpdateCarInfoLicense = (TextView) finder.castView(view, R.id.update_car_info_license, "field 'mUpdateCarInfoLicense'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'mCarType'");
    target.mCarType = (TextView) finder.castView(view, R.id.car_type, "field 'mCarType'");
    view = finder.findRequiredView(source, R.id.onwer_name, "field 'mOnwerName'");
    target.mOnwerName = (TextView) finder.castView(view, R.id.onwer_name, "field 'mOnwerName'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    // castView throws if the view under this id is not an EditText, which keeps the field type and
    // layout in step.
    target.mDistance = (EditText) finder.castView(view, R.id.distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.next_distance, "field 'mNextDistance'");
    target.mNextDistance = (EditText) finder.castView(view, R.id.next_distance, "field 'mNextDistance'");
    // Each date field is both a bound field and a click target, so it is cast, stored and then
    // given the listener.
    view = finder.findRequiredView(source, R.id.next_time, "field 'mNextTime' and method 'onClick'");
    target.mNextTime = (TextView) finder.castView(view, R.id.next_time, "field 'mNextTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.insurance_time, "field 'mInsuranceTime' and method 'onClick'");
    target.mInsuranceTime = (TextView) finder.castView(view, R.id.insurance_time, "field 'mInsuranceTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // img_text and ok are click-only; no field is stored for them.
    view = finder.findRequiredView(source, R.id.img_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Fields are nulled in the same set that bind filled, so the views are not referenced after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.mImg = null;
    target.mUpdateCarInfoLicense = null;
    target.mCarType = null;
    target.mOnwerName = null;
    target.mDistance = null;
    target.mNextDistance = null;
    target.mNextTime = null;
    target.mInsuranceTime = null;
  }
}
