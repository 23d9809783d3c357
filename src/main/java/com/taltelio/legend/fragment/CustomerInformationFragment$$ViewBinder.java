package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.view.UploadImgLayout;

/**
 * Wires each bound field to its view and hooks the clickable views to target.onClick. Each field
 * is looked up as a required view, so a layout without one of these ids fails at bind time.
 */
public class CustomerInformationFragment$$ViewBinder<T extends com.taltelio.legend.fragment.CustomerInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297402, "field 'mLicenseEdit'");
    target.mLicenseEdit = finder.castView(view, 2131297402, "field 'mLicenseEdit'");
    view = finder.findRequiredView(source, 2131296811, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, 2131296811, "field 'mCustomerName'");
    view = finder.findRequiredView(source, 2131296810, "field 'mCustomerMobile'");
    target.mCustomerMobile = finder.castView(view, 2131296810, "field 'mCustomerMobile'");
    view = finder.findRequiredView(source, 2131298717, "field 'mVin'");
    target.mVin = finder.castView(view, 2131298717, "field 'mVin'");
    view = finder.findRequiredView(source, 2131296756, "field 'mContacts'");
    target.mContacts = finder.castView(view, 2131296756, "field 'mContacts'");
    view = finder.findRequiredView(source, 2131297778, "field 'mContactMobile'");
    target.mContactMobile = finder.castView(view, 2131297778, "field 'mContactMobile'");
    view = finder.findRequiredView(source, 2131296804, "field 'mAlias'");
    target.mAlias = finder.castView(view, 2131296804, "field 'mAlias'");
    view = finder.findRequiredView(source, 2131297624, "field 'mChooseCarType'");
    target.mChooseCarType = finder.castView(view, 2131297624, "field 'mChooseCarType'");
    view = finder.findRequiredView(source, 2131296424, "field 'mMileage'");
    target.mMileage = finder.castView(view, 2131296424, "field 'mMileage'");
    // The maintenance time view is both a bound field and a click target, so it gets a listener
    // here as well as the field assignment.
    view = finder.findRequiredView(source, 2131296423, "field 'mMaintainTime' and method 'onClick'");
    target.mMaintainTime = finder.castView(view, 2131296423, "field 'mMaintainTime'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap cannot open a picker or
    // scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296422, "field 'mMaintainMileage'");
    target.mMaintainMileage = finder.castView(view, 2131296422, "field 'mMaintainMileage'");
    view = finder.findRequiredView(source, 2131296402, "field 'mBuyTimeStr'");
    target.mBuyTimeStr = finder.castView(view, 2131296402, "field 'mBuyTimeStr'");
    view = finder.findRequiredView(source, 2131296415, "field 'mInsuranceCompany'");
    target.mInsuranceCompany = finder.castView(view, 2131296415, "field 'mInsuranceCompany'");
    view = finder.findRequiredView(source, 2131296418, "field 'mInsuranceTimeStr'");
    target.mInsuranceTimeStr = finder.castView(view, 2131296418, "field 'mInsuranceTimeStr'");
    view = finder.findRequiredView(source, 2131297570, "field 'mUploadImgLayout'");
    target.mUploadImgLayout = finder.castView(view, 2131297570, "field 'mUploadImgLayout'");
    // These views are click targets only and are not kept as fields; their clicks are routed to
    // the same onClick, which switches on the view id.
    view = finder.findRequiredView(source, 2131297625, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296403, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296416, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296419, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131297403, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131298727, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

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
