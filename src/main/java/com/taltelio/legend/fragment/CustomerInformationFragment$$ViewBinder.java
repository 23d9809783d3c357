/*
 * Connects the customer form's views to CustomerInformationFragment. bind looks up each view by id
 * in the source, casts it to the field's type and stores it in the target. Clicks on seven views
 * are routed to the target's single onClick, which tells them apart by view id. The quoted
 * descriptions name the field or method in the error reported when a view is missing or has the
 * wrong type. unbind sets the stored view fields back to null so the fragment no longer holds
 * them.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltelio.legend.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.view.UploadImgLayout;

/**
 * T lets the same binder serve the fragment or any subclass of it, since it only touches the
 * target's bound fields and onClick.
 */
public class CustomerInformationFragment$$ViewBinder<T extends com.taltelio.legend.fragment.CustomerInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id here must exist in the
    // inflated layout; a view of the wrong type fails in castView with the same description.
    view = finder.findRequiredView(source, R.id.license_edit, "field 'mLicenseEdit'");
    target.mLicenseEdit = finder.castView(view, R.id.license_edit, "field 'mLicenseEdit'");
    view = finder.findRequiredView(source, R.id.name, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, R.id.name, "field 'mCustomerName'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mCustomerMobile'");
    target.mCustomerMobile = finder.castView(view, R.id.mobile, "field 'mCustomerMobile'");
    view = finder.findRequiredView(source, R.id.vin, "field 'mVin'");
    target.mVin = finder.castView(view, R.id.vin, "field 'mVin'");
    view = finder.findRequiredView(source, R.id.contacts, "field 'mContacts'");
    target.mContacts = finder.castView(view, R.id.contacts, "field 'mContacts'");
    view = finder.findRequiredView(source, R.id.contact_mobile, "field 'mContactMobile'");
    target.mContactMobile = finder.castView(view, R.id.contact_mobile, "field 'mContactMobile'");
    view = finder.findRequiredView(source, R.id.alias, "field 'mAlias'");
    target.mAlias = finder.castView(view, R.id.alias, "field 'mAlias'");
    view = finder.findRequiredView(source, R.id.car_modal, "field 'mChooseCarType'");
    target.mChooseCarType = finder.castView(view, R.id.car_modal, "field 'mChooseCarType'");
    view = finder.findRequiredView(source, R.id.mileage, "field 'mMileage'");
    target.mMileage = finder.castView(view, R.id.mileage, "field 'mMileage'");
    // maintain_time is both a stored field and a click target, so this one view is cast into a
    // field and also gets a listener.
    view = finder.findRequiredView(source, R.id.maintain_time, "field 'mMaintainTime' and method 'onClick'");
    target.mMaintainTime = finder.castView(view, R.id.maintain_time, "field 'mMaintainTime'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first, so a quick double tap does not open two popups or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.maintain_mileage, "field 'mMaintainMileage'");
    target.mMaintainMileage = finder.castView(view, R.id.maintain_mileage, "field 'mMaintainMileage'");
    view = finder.findRequiredView(source, R.id.buy_time_str, "field 'mBuyTimeStr'");
    target.mBuyTimeStr = finder.castView(view, R.id.buy_time_str, "field 'mBuyTimeStr'");
    view = finder.findRequiredView(source, R.id.insurance_company, "field 'mInsuranceCompany'");
    target.mInsuranceCompany = finder.castView(view, R.id.insurance_company, "field 'mInsuranceCompany'");
    view = finder.findRequiredView(source, R.id.insurance_time_str, "field 'mInsuranceTimeStr'");
    target.mInsuranceTimeStr = finder.castView(view, R.id.insurance_time_str, "field 'mInsuranceTimeStr'");
    view = finder.findRequiredView(source, R.id.upload_img_layout, "field 'mUploadImgLayout'");
    target.mUploadImgLayout = finder.castView(view, R.id.upload_img_layout, "field 'mUploadImgLayout'");
    // The remaining click targets are layouts and scan buttons with no field, so only a listener
    // is attached and nothing is stored.
    view = finder.findRequiredView(source, R.id.car_model_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.insurance_company_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.insurance_time_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.license_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.vin_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still refer
   * to the target.
   */
  @Override
  public void unbind(T target) {
    target.mLicenseEdit = null;
    target.mCustomerName = null;
    target.mCustomerMobile = null;
    target.mVin = null;
    target.mContacts = null;
    target.mContactMobile = null;
    target.mAlias = null;
    target.mChooseCarType = null;
    target.mMileage = null;
    target.mMaintainTime = null;
    target.mMaintainMileage = null;
    target.mBuyTimeStr = null;
    target.mInsuranceCompany = null;
    target.mInsuranceTimeStr = null;
    target.mUploadImgLayout = null;
  }
}
