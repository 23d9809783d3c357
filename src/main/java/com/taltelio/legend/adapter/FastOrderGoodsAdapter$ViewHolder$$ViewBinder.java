/*
 * Attaches the five views of a FastOrderGoodsAdapter row (title, price, minus, quantity field,
 * plus) to the holder's fields in bind, and nulls them in unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selroza.acr.R;

public class FastOrderGoodsAdapter$ViewHolder$$ViewBinder<T extends FastOrderGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails, naming the field, if the row layout lacks that id. castView then
     * gives the field its declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitileTextView'");
        target.mTitileTextView = finder.castView(view, R.id.title, "field 'mTitileTextView'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTextView'");
        target.mPriceTextView = finder.castView(view, R.id.tv_price, "field 'mPriceTextView'");
        view = (View) finder.findRequiredView(source, R.id.iv_cut_btn, "field 'mCutBtn'");
        target.mCutBtn = finder.castView(view, R.id.iv_cut_btn, "field 'mCutBtn'");
        view = (View) finder.findRequiredView(source, R.id.et_number, "field 'mNumberEditText'");
        target.mNumberEditText = finder.castView(view, R.id.et_number, "field 'mNumberEditText'");
        view = (View) finder.findRequiredView(source, R.id.iv_add_btn, "field 'mAddBtn'");
        target.mAddBtn = finder.castView(view, R.id.iv_add_btn, "field 'mAddBtn'");
    }

    /**
     * Drops every reference that bind stored, so the holder no longer holds the row's views.
     */
    @Override
    public void unbind(T target) {
        target.mTitileTextView = null;
        target.mPriceTextView = null;
        target.mCutBtn = null;
        target.mNumberEditText = null;
        target.mAddBtn = null;
    }
}
