/*
 * Wires MemberDetailActivity's view fields and click handling to its inflated layout. bind looks
 * up each view in source through the ButterKnife Finder, casts it to the field's type where the
 * field is narrower than View, and stores it on target. It then gives thirteen views a debouncing
 * click listener, and each of those listeners forwards to the single target.onClick, which
 * switches on the view id. unbind clears the twenty-six fields that bind set, so it belongs after
 * bind once the views are no longer used. If any listed id is missing from the layout, bind fails,
 * and the error names the quoted field or method.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

/**
 * Generic in T, so the same binder serves MemberDetailActivity or a subclass of it; it writes
 * straight into the activity's package-private fields, which is why it sits in the same package.
 */
public class MemberDetailActivity$$ViewBinder<T extends MemberDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for each id. The quoted string passed with an id only
   * labels the error raised when that view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_viewpager, "field 'mImageViewpager'");
    target.mImageViewpager = finder.castView(view, R.id.image_viewpager, "field 'mImageViewpager'");
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'mBannerIndicator'");
    target.mBannerIndicator = finder.castView(view, R.id.banner_indicator, "field 'mBannerIndicator'");
    view = finder.findRequiredView(source, R.id.car_license, "field 'mCarLicense'");
    target.mCarLicense = finder.castView(view, R.id.car_license, "field 'mCarLicense'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'mCarType'");
    target.mCarType = finder.castView(view, R.id.car_type, "field 'mCarType'");
    view = finder.findRequiredView(source, R.id.car_onwer_name, "field 'mCarOnwerName'");
    target.mCarOnwerName = finder.castView(view, R.id.car_onwer_name, "field 'mCarOnwerName'");
    view = finder.findRequiredView(source, R.id.car_info, "field 'mCarInfo'");
    target.mCarInfo = finder.castView(view, R.id.car_info, "field 'mCarInfo'");
    view = finder.findRequiredView(source, R.id.car_amount, "field 'mCarAmount'");
    target.mCarAmount = finder.castView(view, R.id.car_amount, "field 'mCarAmount'");
    // The description names both the field and onClick because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.shop_djs, "field 'mShopDjs' and method 'onClick'");
    // mShopDjs and mShopDbj are declared as plain View, so the found view is stored without a
    // cast; mShopDhfBtn below is cast to FrameLayout.
    target.mShopDjs = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // processed, so a quick double tap runs onClick once. Every listener in this method calls the
    // same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_dbj, "field 'mShopDbj' and method 'onClick'");
    target.mShopDbj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_dhf_btn, "field 'mShopDhfBtn' and method 'onClick'");
    // The cast happens before the listener is set, so a view of the wrong type fails binding
    // before any click wiring is done.
    target.mShopDhfBtn = finder.castView(view, R.id.shop_dhf_btn, "field 'mShopDhfBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.member_card_info_layout, "field 'mMemberCardInfoLayout'");
    target.mMemberCardInfoLayout = finder.castView(view, R.id.member_card_info_layout, "field 'mMemberCardInfoLayout'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.member_unit_text_view, "field 'mMemberUnitTextView'");
    target.mMemberUnitTextView = finder.castView(view, R.id.member_unit_text_view, "field 'mMemberUnitTextView'");
    view = finder.findRequiredView(source, R.id.annual_examinations_text_view, "field 'mAnnualExaminationsTextView'");
    target.mAnnualExaminationsTextView = finder.castView(view, R.id.annual_examinations_text_view, "field 'mAnnualExaminationsTextView'");
    view = finder.findRequiredView(source, R.id.insurance_time_text_view, "field 'mInsuranceTimeTextView'");
    target.mInsuranceTimeTextView = finder.castView(view, R.id.insurance_time_text_view, "field 'mInsuranceTimeTextView'");
    view = finder.findRequiredView(source, R.id.next_time_maintain_text_view, "field 'mNextTimeMaintainTextView'");
    target.mNextTimeMaintainTextView = finder.castView(view, R.id.next_time_maintain_text_view, "field 'mNextTimeMaintainTextView'");
    view = finder.findRequiredView(source, R.id.next_mileage_maintain_text_view, "field 'mNextMileageMaintainTextView'");
    target.mNextMileageMaintainTextView = finder.castView(view, R.id.next_mileage_maintain_text_view, "field 'mNextMileageMaintainTextView'");
    view = finder.findRequiredView(source, R.id.travel_text_view, "field 'mTravelTextView'");
    target.mTravelTextView = finder.castView(view, R.id.travel_text_view, "field 'mTravelTextView'");
    view = finder.findRequiredView(source, R.id.company_text_view, "field 'mCompanyTextView'");
    target.mCompanyTextView = finder.castView(view, R.id.company_text_view, "field 'mCompanyTextView'");
    view = finder.findRequiredView(source, R.id.engine_number_text_view, "field 'mEngineNumberTextView'");
    target.mEngineNumberTextView = finder.castView(view, R.id.engine_number_text_view, "field 'mEngineNumberTextView'");
    view = finder.findRequiredView(source, R.id.vin_code_text_view, "field 'mVinCodeTextView'");
    target.mVinCodeTextView = finder.castView(view, R.id.vin_code_text_view, "field 'mVinCodeTextView'");
    view = finder.findRequiredView(source, R.id.more_text_view, "field 'mMoreTextView'");
    target.mMoreTextView = finder.castView(view, R.id.more_text_view, "field 'mMoreTextView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.ll_empty, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.update_mileage_tip, "field 'mUpdateMileageTip'");
    target.mUpdateMileageTip = finder.castView(view, R.id.update_mileage_tip, "field 'mUpdateMileageTip'");
    view = finder.findRequiredView(source, R.id.update_mileage, "field 'mUpdateMileage'");
    target.mUpdateMileage = finder.castView(view, R.id.update_mileage, "field 'mUpdateMileage'");
    // From here on the views matter only for their clicks, so nothing is stored on target and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.shop_fkfs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_fkfs1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_gdlc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_fkfs2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Some ids appear as integers rather than R.id names. They must equal the integers in the
    // activity's @OnClick list so that its switch reaches the matching case.
    view = finder.findRequiredView(source, 2131297542, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296988, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_djs_cw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298161, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297543, "method 'onClick'");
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
  }

  /**
   * Clears every field assigned in bind, in the same order, so the activity stops holding
   * references to the views. The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mImageViewpager = null;
    target.mBannerIndicator = null;
    target.mCarLicense = null;
    target.mCarType = null;
    target.mCarOnwerName = null;
    target.mCarInfo = null;
    target.mCarAmount = null;
    target.mShopDjs = null;
    target.mShopDbj = null;
    target.mShopDhfBtn = null;
    target.mMemberCardInfoLayout = null;
    target.remark = null;
    target.mMemberUnitTextView = null;
    target.mAnnualExaminationsTextView = null;
    target.mInsuranceTimeTextView = null;
    target.mNextTimeMaintainTextView = null;
    target.mNextMileageMaintainTextView = null;
    target.mTravelTextView = null;
    target.mCompanyTextView = null;
    target.mEngineNumberTextView = null;
    target.mVinCodeTextView = null;
    target.mMoreTextView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mUpdateMileageTip = null;
    target.mUpdateMileage = null;
  }
}
