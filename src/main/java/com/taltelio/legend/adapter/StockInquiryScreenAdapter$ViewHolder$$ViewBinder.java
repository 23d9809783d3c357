/*
 * Binds a StockInquiryScreenAdapter row holder's name text and marker image to the views with
 * those ids in the row layout, and clears both references again on unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

// Generated code from Butter Knife. Do not modify!
public class StockInquiryScreenAdapter$ViewHolder$$ViewBinder<T extends StockInquiryScreenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a row
    // layout lacking either view cannot be bound.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.img = null;
  }
}
