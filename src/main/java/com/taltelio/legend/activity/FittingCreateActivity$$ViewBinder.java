/*
 * Connects FittingCreateActivity's view fields and its click handler to the inflated layout. bind
 * looks up each view by id and casts it into the matching target field. It also attaches debounced
 * click listeners that forward to the activity's OnClick. unbind clears the seven fields again.
 * bind must run after the layout exists and before any field is read, and unbind leaves the click
 * listeners in place.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class FittingCreateActivity$$ViewBinder<T extends FittingCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing, so a layout without one of these ids stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.et_fitting_sn, "field 'mFittingSnTextView'");
    target.mFittingSnTextView = finder.castView(view, R.id.et_fitting_sn, "field 'mFittingSnTextView'");
    view = finder.findRequiredView(source, R.id.et_fitting_name, "field 'mFittingNameEditText'");
    target.mFittingNameEditText = finder.castView(view, R.id.et_fitting_name, "field 'mFittingNameEditText'");
    // The category label is the one view that both fills a field and receives a click listener.
    view = finder.findRequiredView(source, R.id.tv_fitting_category, "field 'mFittingTypeTextView' and method 'OnClick'");
    target.mFittingTypeTextView = finder.castView(view, R.id.tv_fitting_category, "field 'mFittingTypeTextView'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap on the label opens the category picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_fitting_format, "field 'mFittingPartEditText'");
    target.mFittingPartEditText = finder.castView(view, R.id.et_fitting_format, "field 'mFittingPartEditText'");
    view = finder.findRequiredView(source, R.id.et_fitting_shortage_number, "field 'mFittingStockEditText'");
    target.mFittingStockEditText = finder.castView(view, R.id.et_fitting_shortage_number, "field 'mFittingStockEditText'");
    view = finder.findRequiredView(source, R.id.et_fitting_no_tax_price, "field 'mFittingPriceEditText'");
    target.mFittingPriceEditText = finder.castView(view, R.id.et_fitting_no_tax_price, "field 'mFittingPriceEditText'");
    view = finder.findRequiredView(source, R.id.et_measurement, "field 'mFittingEmployerEditText'");
    target.mFittingEmployerEditText = finder.castView(view, R.id.et_measurement, "field 'mFittingEmployerEditText'");
    // The submit button is wired only for clicks and has no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mFittingSnTextView = null;
    target.mFittingNameEditText = null;
    target.mFittingTypeTextView = null;
    target.mFittingPartEditText = null;
    target.mFittingStockEditText = null;
    target.mFittingPriceEditText = null;
    target.mFittingEmployerEditText = null;
  }
}
