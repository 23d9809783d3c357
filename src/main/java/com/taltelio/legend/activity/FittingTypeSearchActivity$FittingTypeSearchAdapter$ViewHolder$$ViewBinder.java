/*
 * Fills the two text views of one category list row. The ViewHolder calls ButterKnife.bind from
 * its constructor, which runs this binding. Binding fails if a row layout lacks either id, and
 * unbind nulls both references.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class FittingTypeSearchActivity$FittingTypeSearchAdapter$ViewHolder$$ViewBinder<T extends FittingTypeSearchActivity.FittingTypeSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fitting_type_name, "field 'mNameTextView'");
    target.mNameTextView = finder.<TextView>castView(view, R.id.tv_fitting_type_name, "field 'mNameTextView'");
    // mCustomCatTextView is later shown or hidden per row by the adapter according to the
    // category's customCat flag.
    view = finder.findRequiredView(source, R.id.tv_custom_cat, "field 'mCustomCatTextView'");
    target.mCustomCatTextView = finder.<TextView>castView(view, R.id.tv_custom_cat, "field 'mCustomCatTextView'");
  }

  @Override public void unbind(T target) {
    target.mNameTextView = null;
    target.mCustomCatTextView = null;
  }
}
