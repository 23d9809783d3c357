/*
 * Copies six views from a layout into the matching fields of an AccountInfoActivity, and clears
 * them again on unbind.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltelio.legend.R;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls looks an id up in source and casts the view to the field's declared type. A
   * missing id or a view of another type raises an exception whose message carries the quoted
   * field description, so layout ids and field types must change together.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.account_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.account_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.account_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.account_job, "field 'mJob'");
    target.mJob = finder.castView(view, R.id.account_job, "field 'mJob'");
    view = finder.findRequiredView(source, R.id.account_store, "field 'mStore'");
    target.mStore = finder.castView(view, R.id.account_store, "field 'mStore'");
    view = finder.findRequiredView(source, R.id.head_portrait, "field 'mHeadPortrait'");
    target.mHeadPortrait = finder.castView(view, R.id.head_portrait, "field 'mHeadPortrait'");
    view = finder.findRequiredView(source, R.id.account_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.account_address, "field 'mAddress'");
  }

  /**
   * Nulls every field that bind set, so the activity stops referring to the views.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mPhone = null;
    target.mJob = null;
    target.mStore = null;
    target.mHeadPortrait = null;
    target.mAddress = null;
  }
}
