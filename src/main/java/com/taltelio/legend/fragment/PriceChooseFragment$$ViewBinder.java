/*
 * Binds the price-choice fragment's views to its fields and clears them again. bind looks up each
 * view as a required view and casts it to the type of its field. It also gives one more view a
 * click listener that forwards to the fragment's OnClick. unbind nulls the same eight fields but
 * leaves that click listener on its view.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class PriceChooseFragment$$ViewBinder<T extends PriceChooseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with the quoted field description when the layout lacks the id,
        // rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.priceGroup, "field 'mPriceGroup'");
        target.mPriceGroup = finder.castView(view, R.id.priceGroup, "field 'mPriceGroup'");
        target.mPrice1 = finder.castView((View) finder.findRequiredView(source, R.id.Price1, "field 'mPrice1'"), R.id.Price1, "field 'mPrice1'");
        target.mPrice2 = finder.castView((View) finder.findRequiredView(source, R.id.Price2, "field 'mPrice2'"), R.id.Price2, "field 'mPrice2'");
        target.mPrice3 = finder.castView((View) finder.findRequiredView(source, R.id.Price3, "field 'mPrice3'"), R.id.Price3, "field 'mPrice3'");
        target.mMorePrice = finder.castView((View) finder.findRequiredView(source, R.id.morePrice, "field 'mMorePrice'"), R.id.morePrice, "field 'mMorePrice'");
        target.mPriceCustom = finder.castView((View) finder.findRequiredView(source, R.id.priceCustom, "field 'mPriceCustom'"), R.id.priceCustom, "field 'mPriceCustom'");
        target.mCustomEdit = finder.castView((View) finder.findRequiredView(source, R.id.customEdit, "field 'mCustomEdit'"), R.id.customEdit, "field 'mCustomEdit'");
        target.mCustomLayout = finder.castView((View) finder.findRequiredView(source, R.id.customLayout, "field 'mCustomLayout'"), R.id.customLayout, "field 'mCustomLayout'");
        // This numeric id must stay equal to the one the fragment's OnClick switches on, or the
        // click reaches OnClick and matches no case.
        view = finder.findRequiredView(source, 2131298248, "method 'OnClick'");
        // ButterKnife's debouncing listener collapses rapid repeated taps into a single doClick
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here.
        target.mPriceGroup = null;
        target.mPrice1 = null;
        target.mPrice2 = null;
        target.mPrice3 = null;
        target.mMorePrice = null;
        target.mPriceCustom = null;
        target.mCustomEdit = null;
        target.mCustomLayout = null;
    }
}
