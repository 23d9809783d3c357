/*
 * Connects each view field of WorkOrderDetailsActivity to the view with the matching resource id,
 * and clears those fields again. bind looks up every id through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. For the three action buttons it also
 * installs a debouncing listener that forwards clicks to target.onClick. unbind nulls the same
 * fields, so the activity must not touch them after unbind until bind runs again.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

/**
 * The binder is generic in T so any subclass of the activity can use it. Every field is assigned
 * directly, so the fields on the activity cannot be private.
 */
public class WorkOrderDetailsActivity$$ViewBinder<T extends WorkOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups follow the order of the field declarations. findRequiredView throws when the id is
     * missing from the source, and castView throws when the view has the wrong type. The quoted
     * description only feeds those error messages, so a missing view is reported by field name
     * rather than failing later with a NullPointerException.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.car_brand_choose_text, "field 'mCarBrandChooseText'");
        target.mCarBrandChooseText = finder.castView(view, R.id.car_brand_choose_text, "field 'mCarBrandChooseText'");
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.license_edit, "field 'mLicenseEdit'");
        target.mLicenseEdit = finder.castView(view, R.id.license_edit, "field 'mLicenseEdit'");
        view = finder.findRequiredView(source, R.id.vin_edit, "field 'mVinEdit'");
        target.mVinEdit = finder.castView(view, R.id.vin_edit, "field 'mVinEdit'");
        view = finder.findRequiredView(source, R.id.total_layout, "field 'mTotalLayout'");
        target.mTotalLayout = finder.castView(view, R.id.total_layout, "field 'mTotalLayout'");
        view = finder.findRequiredView(source, R.id.id, "field 'mId'");
        target.mId = finder.castView(view, R.id.id, "field 'mId'");
        view = finder.findRequiredView(source, R.id.jd_id, "field 'mJdId'");
        target.mJdId = finder.castView(view, R.id.jd_id, "field 'mJdId'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = finder.castView(view, R.id.type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.status_text, "field 'mStatusTextView'");
        target.mStatusTextView = finder.castView(view, R.id.status_text, "field 'mStatusTextView'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        // This id carries both a field and a click method, so the description names both. The same
        // view object is cast for the field and then reused for the listener.
        view = finder.findRequiredView(source, R.id.invalid, "field 'mInvalidBtn' and method 'onClick'");
        target.mInvalidBtn = finder.castView(view, R.id.invalid, "field 'mInvalidBtn'");
        // DebouncingOnClickListener ignores further clicks until the main looper re-enables it, so
        // a quick double tap runs target.onClick only once. target is final so that this anonymous
        // class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The revise button is bound like the invalid button, and its clicks go to the same
        // onClick, which tells the buttons apart by view id.
        view = finder.findRequiredView(source, R.id.revise, "field 'mReviseBtn' and method 'onClick'");
        target.mReviseBtn = finder.castView(view, R.id.revise, "field 'mReviseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The balance button follows the same pattern, so all three buttons share the debounce and
        // the single target.onClick entry point.
        view = finder.findRequiredView(source, R.id.balance, "field 'mBalanceBtn' and method 'onClick'");
        target.mBalanceBtn = finder.castView(view, R.id.balance, "field 'mBalanceBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.should_money, "field 'mShouldMoney'");
        target.mShouldMoney = finder.castView(view, R.id.should_money, "field 'mShouldMoney'");
        view = finder.findRequiredView(source, R.id.order, "field 'orderMoney'");
        target.orderMoney = finder.castView(view, R.id.order, "field 'orderMoney'");
        view = finder.findRequiredView(source, R.id.m_order, "field 'mOrderMoney'");
        target.mOrderMoney = finder.castView(view, R.id.m_order, "field 'mOrderMoney'");
        view = finder.findRequiredView(source, R.id.actual_should_money, "field 'actualShouldMoney'");
        target.actualShouldMoney = finder.castView(view, R.id.actual_should_money, "field 'actualShouldMoney'");
        view = finder.findRequiredView(source, R.id.m_actual_should_money, "field 'mActualShouldMoney'");
        target.mActualShouldMoney = finder.castView(view, R.id.m_actual_should_money, "field 'mActualShouldMoney'");
        view = finder.findRequiredView(source, R.id.actual, "field 'actualMoney'");
        target.actualMoney = finder.castView(view, R.id.actual, "field 'actualMoney'");
        view = finder.findRequiredView(source, R.id.actual_money, "field 'mActualMoney'");
        target.mActualMoney = finder.castView(view, R.id.actual_money, "field 'mActualMoney'");
        view = finder.findRequiredView(source, R.id.bad_money, "field 'badMoney'");
        target.badMoney = finder.castView(view, R.id.bad_money, "field 'badMoney'");
        view = finder.findRequiredView(source, R.id.m_bad_money, "field 'mBadMoney'");
        target.mBadMoney = finder.castView(view, R.id.m_bad_money, "field 'mBadMoney'");
        // mBottomBtn is declared as a plain View, so the found view is stored without castView.
        view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
        target.mBottomBtn = view;
        view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
        target.moneyLayout = finder.castView(view, R.id.money_layout, "field 'moneyLayout'");
        view = finder.findRequiredView(source, R.id.horizontal_line_3, "field 'horizontalLine3'");
        target.horizontalLine3 = finder.castView(view, R.id.horizontal_line_3, "field 'horizontalLine3'");
        view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
        target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
        view = finder.findRequiredView(source, R.id.remark_content, "field 'remarkContent'");
        target.remarkContent = finder.castView(view, R.id.remark_content, "field 'remarkContent'");
        view = finder.findRequiredView(source, R.id.contact_layout, "field 'contactLayout'");
        target.contactLayout = finder.castView(view, R.id.contact_layout, "field 'contactLayout'");
        view = finder.findRequiredView(source, R.id.construction_photos_layout, "field 'constructionPhotosLayout'");
        target.constructionPhotosLayout = finder.castView(view, R.id.construction_photos_layout, "field 'constructionPhotosLayout'");
        view = finder.findRequiredView(source, R.id.construction_photos_recycler_view, "field 'constructionPhotosRecyclerView'");
        target.constructionPhotosRecyclerView = finder.castView(view, R.id.construction_photos_recycler_view, "field 'constructionPhotosRecyclerView'");
        view = finder.findRequiredView(source, R.id.work_order_shop_name, "field 'mShopName'");
        target.mShopName = finder.castView(view, R.id.work_order_shop_name, "field 'mShopName'");
        view = finder.findRequiredView(source, R.id.tv_service_advisor, "field 'mTvServiceAdvisor'");
        target.mTvServiceAdvisor = finder.castView(view, R.id.tv_service_advisor, "field 'mTvServiceAdvisor'");
    }

    /**
     * unbind clears exactly the fields set in bind. The click listeners remain on the views and
     * only the activity's references are dropped. Any use of these fields after unbind throws a
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mCarBrandChooseText = null;
        target.mImg = null;
        target.mLicenseEdit = null;
        target.mVinEdit = null;
        target.mTotalLayout = null;
        target.mId = null;
        target.mJdId = null;
        target.mTime = null;
        target.mType = null;
        target.mStatusTextView = null;
        target.mName = null;
        target.mPhone = null;
        target.mInvalidBtn = null;
        target.mReviseBtn = null;
        target.mBalanceBtn = null;
        target.mShouldMoney = null;
        target.orderMoney = null;
        target.mOrderMoney = null;
        target.actualShouldMoney = null;
        target.mActualShouldMoney = null;
        target.actualMoney = null;
        target.mActualMoney = null;
        target.badMoney = null;
        target.mBadMoney = null;
        target.mBottomBtn = null;
        target.moneyLayout = null;
        target.horizontalLine3 = null;
        target.remarkLayout = null;
        target.remarkContent = null;
        target.contactLayout = null;
        target.constructionPhotosLayout = null;
        target.constructionPhotosRecyclerView = null;
        target.mShopName = null;
        target.mTvServiceAdvisor = null;
    }
}
