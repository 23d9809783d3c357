/*
 * Binds the name text and selection image of a SupplierAdapter row holder to the views with those
 * ids in the row layout, and clears both references on unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

// Generated code from Butter Knife. Do not modify!
public class SupplierAdapter$ViewHolder$$ViewBinder<T extends SupplierAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names must match the row layout; a missing view makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mNameText = null;
    target.mImageView = null;
  }
}
