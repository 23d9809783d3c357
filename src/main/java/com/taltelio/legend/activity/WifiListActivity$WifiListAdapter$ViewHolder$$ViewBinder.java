/*
 * Binds a Wi-Fi row's SSID text and delete icon for the adapter's ViewHolder, whose constructor
 * runs it through ButterKnife.bind; unbind nulls both fields.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WifiListActivity$WifiListAdapter$ViewHolder$$ViewBinder<T extends WifiListActivity.WifiListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No click binding is made here; the delete listener is set per row in onBindItemViewHolder.
    view = finder.findRequiredView(source, 2131298211, "field 'mSSIDText'");
    target.mSSIDText = finder.castView(view, 2131298211, "field 'mSSIDText'");
    view = finder.findRequiredView(source, 2131296840, "field 'mDeleteWifi'");
    target.mDeleteWifi = finder.castView(view, 2131296840, "field 'mDeleteWifi'");
  }

  @Override
  public void unbind(T target) {
    target.mSSIDText = null;
    target.mDeleteWifi = null;
  }
}
