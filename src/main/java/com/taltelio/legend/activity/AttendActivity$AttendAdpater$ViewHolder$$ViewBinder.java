/*
 * Looks up the status and time text views of one attendance row, using ids from the two R classes
 * in use, and clears both fields on unbind.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class AttendActivity$AttendAdpater$ViewHolder$$ViewBinder<T extends AttendActivity.AttendAdpater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.status = finder.castView((View)finder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'");
    // The time id comes from the fully qualified R class rather than the imported one.
    target.time = finder.castView((View)finder.findRequiredView(source, com.selroza.acr.R.id.time, "field 'time'"), com.selroza.acr.R.id.time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    target.status = null;
    target.time = null;
  }
}
