/*
 * Connects OrderDetailActivity's view fields to the views in its layout, and disconnects them
 * again. bind looks up each id in source through the Finder and fails with the quoted field
 * description if a view is absent. It then casts the view to the field's type and assigns it.
 * unbind sets the same nineteen fields back to null. The field names and ids here must match the
 * @Bind annotations in the activity.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

/**
 * T is bounded by OrderDetailActivity so the package-private fields can be written directly, which
 * means the binder must stay in the activity's package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for every lookup, and each id is handled in the same
        // two steps: find, then cast.
        View view;
        // findRequiredView treats a missing id as an error rather than returning null, and the
        // description string names the field in that error.
        view = finder.findRequiredView(source, R.id.replacement_list, "field 'mReplacementList'");
        // castView converts the found view to the declared field type, a LinearLayout here; if the
        // layout holds a view of another class, this fails with the same description.
        target.mReplacementList = finder.castView(view, R.id.replacement_list, "field 'mReplacementList'");
        view = finder.findRequiredView(source, R.id.service_list, "field 'mSerViceList'");
        target.mSerViceList = finder.castView(view, R.id.service_list, "field 'mSerViceList'");
        view = finder.findRequiredView(source, R.id.license, "field 'mLicense'");
        target.mLicense = finder.castView(view, R.id.license, "field 'mLicense'");
        view = finder.findRequiredView(source, R.id.car_type, "field 'mCarType'");
        target.mCarType = finder.castView(view, R.id.car_type, "field 'mCarType'");
        view = finder.findRequiredView(source, R.id.contact, "field 'mContact'");
        target.mContact = finder.castView(view, R.id.contact, "field 'mContact'");
        view = finder.findRequiredView(source, R.id.contact_number, "field 'mContactNumber'");
        target.mContactNumber = finder.castView(view, R.id.contact_number, "field 'mContactNumber'");
        view = finder.findRequiredView(source, R.id.contact_dial, "field 'mContactDial'");
        target.mContactDial = finder.castView(view, R.id.contact_dial, "field 'mContactDial'");
        view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
        target.mOrderId = finder.castView(view, R.id.order_id, "field 'mOrderId'");
        view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
        target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
        view = finder.findRequiredView(source, R.id.car_content, "field 'mCarContent'");
        target.mCarContent = finder.castView(view, R.id.car_content, "field 'mCarContent'");
        // The two action layouts are bound separately because showOrderDetail and the success
        // callbacks toggle their visibility independently of each other.
        view = finder.findRequiredView(source, R.id.confirm_layout, "field 'mConfirmLayout'");
        target.mConfirmLayout = finder.castView(view, R.id.confirm_layout, "field 'mConfirmLayout'");
        view = finder.findRequiredView(source, R.id.confirm_cancel_layout, "field 'mConfirmCancelLayout'");
        target.mConfirmCancelLayout = finder.castView(view, R.id.confirm_cancel_layout, "field 'mConfirmCancelLayout'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
        target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
        target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
        view = finder.findRequiredView(source, R.id.confirm_text, "field 'mConfirmText'");
        target.mConfirmText = finder.castView(view, R.id.confirm_text, "field 'mConfirmText'");
        view = finder.findRequiredView(source, R.id.total_count, "field 'mTotalCount'");
        target.mTotalCount = finder.castView(view, R.id.total_count, "field 'mTotalCount'");
        view = finder.findRequiredView(source, R.id.order_layout, "field 'mOrderLayout'");
        target.mOrderLayout = finder.castView(view, R.id.order_layout, "field 'mOrderLayout'");
        view = finder.findRequiredView(source, R.id.order_count, "field 'mOrderCount'");
        target.mOrderCount = finder.castView(view, R.id.order_count, "field 'mOrderCount'");
        view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    }

    /**
     * Drops the view references so the activity no longer holds them; any of these fields read
     * after unbind is null.
     */
    @Override public void unbind(T target) {
        target.mReplacementList = null;
        target.mSerViceList = null;
        target.mLicense = null;
        target.mCarType = null;
        target.mContact = null;
        target.mContactNumber = null;
        target.mContactDial = null;
        target.mOrderId = null;
        target.mOrderTime = null;
        target.mCarContent = null;
        target.mConfirmLayout = null;
        target.mConfirmCancelLayout = null;
        target.mConfirmBtn = null;
        target.mCancelBtn = null;
        target.mConfirmText = null;
        target.mTotalCount = null;
        target.mOrderLayout = null;
        target.mOrderCount = null;
        target.mStatus = null;
    }
}
