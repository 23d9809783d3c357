/*
 * Binds the four views of a wash result row, carLicense, price, status and img, each looked up by
 * id with findRequiredView so that a missing view fails at bind time. unbind sets all four fields
 * to null so a released holder keeps no references to the row's views.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class WashCarResultAdapter$ViewHolder$$ViewBinder<T extends WashCarResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296627, "field 'carLicense'");
    target.carLicense = finder.castView(view, 2131296627, "field 'carLicense'");
    view = finder.findRequiredView(source, 2131297834, "field 'price'");
    target.price = finder.castView(view, 2131297834, "field 'price'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, 2131296622, "field 'img'");
    target.img = finder.castView(view, 2131296622, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.carLicense = null;
    target.price = null;
    target.status = null;
    target.img = null;
  }
}
