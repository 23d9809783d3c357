/*
 * Fills a ShopChooseAapter.ViewHolder's shop-name and image fields from its row view by id and
 * casts each one to the field's type; unbind nulls both fields. The holder's constructor calls
 * ButterKnife.bind, which runs this binding.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class ShopChooseActivity$ShopChooseAapter$ViewHolder$$ViewBinder<T extends com.taltelio.legend.activity.ShopChooseActivity.ShopChooseAapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.shopName, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mShopName = null;
    target.mImageView = null;
  }
}
