/*
 * Attaches the list row views of FastOrderChooseAdapter.ViewHolder to its fields and detaches them
 * again. bind looks up each required view by id in the row, casts it to the field's declared type
 * and stores it on the holder. unbind sets every one of those fields back to null. The ids and
 * field names here must match the @Bind annotations in the holder class.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selroza.acr.R;

/**
 * Binder for the choose list holder; it is reached through ButterKnife.bind(this, view) in the
 * holder's constructor.
 */
public class FastOrderChooseAdapter$ViewHolder$$ViewBinder<T extends FastOrderChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails if the row layout has no view with that id, and the quoted
     * text names the field in the error. So every one of these ids must exist in the inflated
     * layout. castView then converts the found view to the field's type, such as TextView,
     * ImageView, ConstraintLayout or ExpandEditText.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'");
        target.tvCommonTitle = finder.castView(view, R.id.tv_common_title, "field 'tvCommonTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_common_select, "field 'ivCommonSelect'");
        target.ivCommonSelect = finder.castView(view, R.id.iv_common_select, "field 'ivCommonSelect'");
        view = (View) finder.findRequiredView(source, R.id.iv_common_arrow, "field 'ivCommonArrow'");
        target.ivCommonArrow = finder.castView(view, R.id.iv_common_arrow, "field 'ivCommonArrow'");
        // viewArrow is declared as a plain View, so the found view is stored without a castView
        // step.
        view = (View) finder.findRequiredView(source, R.id.view_arrow, "field 'viewArrow'");
        target.viewArrow = view;
        view = (View) finder.findRequiredView(source, R.id.ll_common_number, "field 'llCommonNumber'");
        target.llCommonNumber = finder.castView(view, R.id.ll_common_number, "field 'llCommonNumber'");
        view = (View) finder.findRequiredView(source, R.id.iv_common_cut_btn, "field 'ivCommonCutBtn'");
        target.ivCommonCutBtn = finder.castView(view, R.id.iv_common_cut_btn, "field 'ivCommonCutBtn'");
        view = (View) finder.findRequiredView(source, R.id.et_common_num, "field 'etCommonNum'");
        target.etCommonNum = finder.castView(view, R.id.et_common_num, "field 'etCommonNum'");
        view = (View) finder.findRequiredView(source, R.id.iv_common_add_btn, "field 'ivCommonAddBtn'");
        target.ivCommonAddBtn = finder.castView(view, R.id.iv_common_add_btn, "field 'ivCommonAddBtn'");
        view = (View) finder.findRequiredView(source, R.id.clayout_service, "field 'clayoutService'");
        target.clayoutService = finder.castView(view, R.id.clayout_service, "field 'clayoutService'");
        view = (View) finder.findRequiredView(source, R.id.clayout_parts, "field 'clayoutParts'");
        target.clayoutParts = finder.castView(view, R.id.clayout_parts, "field 'clayoutParts'");
        view = (View) finder.findRequiredView(source, R.id.tv_service_note, "field 'tvServiceNote'");
        target.tvServiceNote = finder.castView(view, R.id.tv_service_note, "field 'tvServiceNote'");
        view = (View) finder.findRequiredView(source, R.id.ll_parts_format, "field 'llPartsFormat'");
        target.llPartsFormat = finder.castView(view, R.id.ll_parts_format, "field 'llPartsFormat'");
        view = (View) finder.findRequiredView(source, R.id.tv_parts_format_value, "field 'tvPartsFormatValue'");
        target.tvPartsFormatValue = finder.castView(view, R.id.tv_parts_format_value, "field 'tvPartsFormatValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_service_name, "field 'tvServiceName'");
        target.tvServiceName = finder.castView(view, R.id.tv_service_name, "field 'tvServiceName'");
        view = (View) finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
        target.tvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_parts_name, "field 'tvPartsName'");
        target.tvPartsName = finder.castView(view, R.id.tv_parts_name, "field 'tvPartsName'");
        view = (View) finder.findRequiredView(source, R.id.tv_parts_source_of_goods, "field 'tvPartsSourceOfGoods'");
        target.tvPartsSourceOfGoods = finder.castView(view, R.id.tv_parts_source_of_goods, "field 'tvPartsSourceOfGoods'");
        view = (View) finder.findRequiredView(source, R.id.tv_inventory_of_goods, "field 'tvInventoryOfGoods'");
        target.tvInventoryOfGoods = finder.castView(view, R.id.tv_inventory_of_goods, "field 'tvInventoryOfGoods'");
        view = (View) finder.findRequiredView(source, R.id.tv_parts_price, "field 'tvPartsPrice'");
        target.tvPartsPrice = finder.castView(view, R.id.tv_parts_price, "field 'tvPartsPrice'");
    }

    /**
     * Clears all nineteen references that bind sets, in the same order. The holder then no longer
     * holds the row's views.
     */
    @Override
    public void unbind(T target) {
        target.tvCommonTitle = null;
        target.ivCommonSelect = null;
        target.ivCommonArrow = null;
        target.viewArrow = null;
        target.llCommonNumber = null;
        target.ivCommonCutBtn = null;
        target.etCommonNum = null;
        target.ivCommonAddBtn = null;
        target.clayoutService = null;
        target.clayoutParts = null;
        target.tvServiceNote = null;
        target.llPartsFormat = null;
        target.tvPartsFormatValue = null;
        target.tvServiceName = null;
        target.tvServicePrice = null;
        target.tvPartsName = null;
        target.tvPartsSourceOfGoods = null;
        target.tvInventoryOfGoods = null;
        target.tvPartsPrice = null;
    }
}
