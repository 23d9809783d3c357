/*
 * Connects FastOrderActivity's view fields to the views found in source, and sends clicks on
 * selected views to the activity's single onClick. bind looks up each view by id, casts it to the
 * field's type and stores it, adding a debounced click listener where a click is wanted. unbind
 * then clears every field that bind set. Other code, such as the delete confirm listeners that
 * hide the service and fitting headings, reads these fields and so depends on bind having run
 * first.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selroza.acr.R;

/**
 * Fields are assigned directly from this class, so in FastOrderActivity they must not be private;
 * T lets the same binder serve subclasses.
 */
public class FastOrderActivity$$ViewBinder<T extends FastOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves each id inside source, and target receives the fields and clicks. If a
   * required view is missing or has the wrong class, bind throws at that line, leaving fields
   * above it set and fields below it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each click listener captures target rather than view,
    // so reassigning view later does not affect them.
    View view;
    // findRequiredView throws when the id is not found in source; the quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.mTipLayout, "field 'mTipLayout'");
    // castView casts to the field's declared type and throws with the same description if the view
    // is of another class.
    target.mTipLayout = finder.castView(view, R.id.mTipLayout, "field 'mTipLayout'");
    // Assigned without castView, so the field's type accepts a plain View and no cast check is
    // made.
    view = finder.findRequiredView(source, R.id.popup_layout, "field 'mProviceChooseLayout'");
    target.mProviceChooseLayout = view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    // The description names both the field and onClick because this view also gets a click
    // listener just below.
    view = finder.findRequiredView(source, R.id.img_text, "field 'mImgText' and method 'onClick'");
    target.mImgText = finder.castView(view, R.id.img_text, "field 'mImgText'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances. A click
    // disables every debounced view until a posted reset runs on the main thread, so a fast double
    // tap, or two of these buttons tapped together, produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every listener forwards to the same target.onClick, so the clicked view v is the only
        // thing that tells the cases apart.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.car_brand_choose_text, "field 'mCarBrandChooseText' and method 'onClick'");
    target.mCarBrandChooseText = finder.castView(view, R.id.car_brand_choose_text, "field 'mCarBrandChooseText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.contacts, "field 'mContacts'");
    target.mContacts = finder.castView(view, R.id.contacts, "field 'mContacts'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    // The service and fitting heading views bound here are the ones the delete confirm listeners
    // hide when their container runs out of rows.
    view = finder.findRequiredView(source, R.id.service_title_layout, "field 'mServiceTitleLayout'");
    target.mServiceTitleLayout = finder.castView(view, R.id.service_title_layout, "field 'mServiceTitleLayout'");
    view = finder.findRequiredView(source, R.id.service_title_line, "field 'mServiceTitleLine'");
    target.mServiceTitleLine = finder.castView(view, R.id.service_title_line, "field 'mServiceTitleLine'");
    view = finder.findRequiredView(source, R.id.service_layout, "field 'mServiceLayout'");
    target.mServiceLayout = finder.castView(view, R.id.service_layout, "field 'mServiceLayout'");
    view = finder.findRequiredView(source, R.id.fitting_title_layout, "field 'mFittingTitleLayout'");
    target.mFittingTitleLayout = finder.castView(view, R.id.fitting_title_layout, "field 'mFittingTitleLayout'");
    view = finder.findRequiredView(source, R.id.fitting_title_line, "field 'mFittingTitleLine'");
    target.mFittingTitleLine = finder.castView(view, R.id.fitting_title_line, "field 'mFittingTitleLine'");
    view = finder.findRequiredView(source, R.id.fitting_layout, "field 'mFittingLayout'");
    target.mFittingLayout = finder.castView(view, R.id.fitting_layout, "field 'mFittingLayout'");
    view = finder.findRequiredView(source, R.id.total_price_text, "field 'mTotalPriceText'");
    target.mTotalPriceText = finder.castView(view, R.id.total_price_text, "field 'mTotalPriceText'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four lookups use literal integer ids instead of R.id names, so they must equal the ids
    // the view tree actually uses; nothing ties them to the resource constants.
    view = finder.findRequiredView(source, 2131296892, "field 'mDownPaymentLineFor'");
    target.mDownPaymentLineFor = finder.castView(view, 2131296892, "field 'mDownPaymentLineFor'");
    view = finder.findRequiredView(source, 2131296891, "field 'mDownPaymentLineBeh'");
    target.mDownPaymentLineBeh = finder.castView(view, 2131296891, "field 'mDownPaymentLineBeh'");
    view = finder.findRequiredView(source, 2131296890, "field 'mDownPaymentLayout'");
    target.mDownPaymentLayout = finder.castView(view, 2131296890, "field 'mDownPaymentLayout'");
    view = finder.findRequiredView(source, 2131296889, "field 'mDownPayment'");
    target.mDownPayment = finder.castView(view, 2131296889, "field 'mDownPayment'");
    // The field name and the id name differ here; the id decides which view is found, and the name
    // only decides which field receives it.
    view = finder.findRequiredView(source, R.id.licensePrefix, "field 'mLicenseText' and method 'onClick'");
    target.mLicenseText = finder.castView(view, R.id.licensePrefix, "field 'mLicenseText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vin, "field 'mVin'");
    target.mVin = finder.castView(view, R.id.vin, "field 'mVin'");
    view = finder.findRequiredView(source, R.id.license, "field 'mLicenseNumber'");
    target.mLicenseNumber = finder.castView(view, R.id.license, "field 'mLicenseNumber'");
    view = finder.findRequiredView(source, R.id.go_store, "field 'mGoStore' and method 'onClick'");
    target.mGoStore = finder.castView(view, R.id.go_store, "field 'mGoStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.camera_imageView, "field 'mCameraImageView' and method 'onClick'");
    target.mCameraImageView = finder.castView(view, R.id.camera_imageView, "field 'mCameraImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The mileage, maintain and time rows each bind a layout, a value view and a divider line in
    // that order; the business type row below follows the same pattern.
    view = finder.findRequiredView(source, R.id.mileage_layout, "field 'mMileageLayout'");
    target.mMileageLayout = finder.castView(view, R.id.mileage_layout, "field 'mMileageLayout'");
    view = finder.findRequiredView(source, R.id.mileage, "field 'mMileage'");
    target.mMileage = finder.castView(view, R.id.mileage, "field 'mMileage'");
    view = finder.findRequiredView(source, R.id.mileage_line, "field 'mMileageLine'");
    target.mMileageLine = finder.castView(view, R.id.mileage_line, "field 'mMileageLine'");
    view = finder.findRequiredView(source, R.id.maintain_layout, "field 'mMaintainLayout'");
    target.mMaintainLayout = finder.castView(view, R.id.maintain_layout, "field 'mMaintainLayout'");
    view = finder.findRequiredView(source, R.id.maintain, "field 'mMaintain'");
    target.mMaintain = finder.castView(view, R.id.maintain, "field 'mMaintain'");
    view = finder.findRequiredView(source, R.id.maintain_line, "field 'mMaintainLine'");
    target.mMaintainLine = finder.castView(view, R.id.maintain_line, "field 'mMaintainLine'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.time_layout, "field 'mTimeLayout'");
    // In the time row only the value view listens for clicks, not its layout; in the business type
    // row it is the other way round.
    view = finder.findRequiredView(source, R.id.time, "field 'mTime' and method 'onClick'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time_line, "field 'mTimeLine'");
    target.mTimeLine = finder.castView(view, R.id.time_line, "field 'mTimeLine'");
    // mMoreBtn is kept as a field but gets no listener here.
    view = finder.findRequiredView(source, R.id.more_btn, "field 'mMoreBtn'");
    target.mMoreBtn = finder.castView(view, R.id.more_btn, "field 'mMoreBtn'");
    view = finder.findRequiredView(source, R.id.remark_editText, "field 'mRemarkEditText'");
    target.mRemarkEditText = finder.castView(view, R.id.remark_editText, "field 'mRemarkEditText'");
    view = finder.findRequiredView(source, R.id.add_service_btn, "field 'mAddServiceBtn' and method 'onClick'");
    target.mAddServiceBtn = finder.castView(view, R.id.add_service_btn, "field 'mAddServiceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.business_type_layout, "field 'mBusinessTypeLayout' and method 'onClick'");
    target.mBusinessTypeLayout = finder.castView(view, R.id.business_type_layout, "field 'mBusinessTypeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.business_type_text, "field 'mBusinessTypeTextView'");
    target.mBusinessTypeTextView = finder.castView(view, R.id.business_type_text, "field 'mBusinessTypeTextView'");
    view = finder.findRequiredView(source, R.id.business_type_line, "field 'mBusinessTypeLine'");
    target.mBusinessTypeLine = finder.castView(view, R.id.business_type_line, "field 'mBusinessTypeLine'");
    // The views ending in Must are bound only as fields, with no listeners.
    view = finder.findRequiredView(source, R.id.car_license_must, "field 'mCarLicenseMust'");
    target.mCarLicenseMust = finder.castView(view, R.id.car_license_must, "field 'mCarLicenseMust'");
    view = finder.findRequiredView(source, R.id.mileage_must, "field 'mMileageMust'");
    target.mMileageMust = finder.castView(view, R.id.mileage_must, "field 'mMileageMust'");
    view = finder.findRequiredView(source, R.id.maintain_must, "field 'mMaintainMust'");
    target.mMaintainMust = finder.castView(view, R.id.maintain_must, "field 'mMaintainMust'");
    view = finder.findRequiredView(source, R.id.time_must, "field 'mTimeMust'");
    target.mTimeMust = finder.castView(view, R.id.time_must, "field 'mTimeMust'");
    view = finder.findRequiredView(source, R.id.business_type_must, "field 'mBusinessTypeMust'");
    target.mBusinessTypeMust = finder.castView(view, R.id.business_type_must, "field 'mBusinessTypeMust'");
    view = finder.findRequiredView(source, R.id.mFaultDesLayout, "field 'mFaultDesLayout'");
    target.mFaultDesLayout = finder.castView(view, R.id.mFaultDesLayout, "field 'mFaultDesLayout'");
    view = finder.findRequiredView(source, R.id.mFaultDesEditText, "field 'mFaultDesEditText'");
    target.mFaultDesEditText = finder.castView(view, R.id.mFaultDesEditText, "field 'mFaultDesEditText'");
    view = finder.findRequiredView(source, R.id.mFaultDesLine, "field 'mFaultDesLine'");
    target.mFaultDesLine = finder.castView(view, R.id.mFaultDesLine, "field 'mFaultDesLine'");
    // This is the last field binding; mBtnRecom also forwards its clicks to onClick.
    view = finder.findRequiredView(source, R.id.btn_recom, "field 'mBtnRecom' and method 'onClick'");
    target.mBtnRecom = finder.castView(view, R.id.btn_recom, "field 'mBtnRecom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only bindings keep no field, so unbind has nothing to clear for them, and their
    // listeners stay on the views.
    view = finder.findRequiredView(source, R.id.mTipClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Another literal id; like those above, it must match the view's real id or bind throws here.
    view = finder.findRequiredView(source, 2131297658, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297608, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // add_fitting_btn gets a listener but, unlike add_service_btn, no field.
    view = finder.findRequiredView(source, R.id.add_fitting_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298727, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the field references so the activity no longer holds its views; the click listeners set
   * in bind stay attached to those views and still capture target.
   */
  @Override public void unbind(T target) {
    // Uses the same order as bind and covers every field bind assigns, so a field added to bind
    // needs a matching line here.
    target.mTipLayout = null;
    target.mProviceChooseLayout = null;
    target.mImg = null;
    target.mImgText = null;
    target.mCarBrandChooseText = null;
    target.mContacts = null;
    target.mPhone = null;
    target.mServiceTitleLayout = null;
    target.mServiceTitleLine = null;
    target.mServiceLayout = null;
    target.mFittingTitleLayout = null;
    target.mFittingTitleLine = null;
    target.mFittingLayout = null;
    target.mTotalPriceText = null;
    target.mBottomLayout = null;
    target.mCancelBtn = null;
    target.mDownPaymentLineFor = null;
    target.mDownPaymentLineBeh = null;
    target.mDownPaymentLayout = null;
    target.mDownPayment = null;
    target.mLicenseText = null;
    target.mVin = null;
    target.mLicenseNumber = null;
    target.mGoStore = null;
    target.mCameraImageView = null;
    target.mMileageLayout = null;
    target.mMileage = null;
    target.mMileageLine = null;
    target.mMaintainLayout = null;
    target.mMaintain = null;
    target.mMaintainLine = null;
    target.mTimeLayout = null;
    target.mTime = null;
    target.mTimeLine = null;
    target.mMoreBtn = null;
    target.mRemarkEditText = null;
    target.mAddServiceBtn = null;
    target.mBusinessTypeLayout = null;
    target.mBusinessTypeTextView = null;
    target.mBusinessTypeLine = null;
    target.mCarLicenseMust = null;
    target.mMileageMust = null;
    target.mMaintainMust = null;
    target.mTimeMust = null;
    target.mBusinessTypeMust = null;
    target.mFaultDesLayout = null;
    target.mFaultDesEditText = null;
    target.mFaultDesLine = null;
    target.mBtnRecom = null;
  }
}
