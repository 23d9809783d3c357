/*
 * Binds the four TextView fields of RedEnvelopeDetailAdapter's row holder to views found by id in
 * an inflated row, and unbind sets them back to null so the holder no longer points at that row's
 * views.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selroza.acr.R;

public class RedEnvelopeDetailAdapter$ViewHolder$$ViewBinder<T extends RedEnvelopeDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the row has no view with this id, so
    // each id here must exist in the row layout.
    view = finder.findRequiredView(source, 2131297614, "field 'name'");
    target.name = finder.castView(view, 2131297614, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, 2131296848, "field 'detail'");
    target.detail = finder.castView(view, 2131296848, "field 'detail'");
    view = finder.findRequiredView(source, com.kernal.smartvision.R.id.status, "field 'status'");
    target.status = finder.castView(view, com.kernal.smartvision.R.id.status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.time = null;
    target.detail = null;
    target.status = null;
  }
}
