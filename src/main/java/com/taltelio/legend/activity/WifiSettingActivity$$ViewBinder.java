/*
 * Binds six view fields of WifiSettingActivity and two click ids. The add button is stored as
 * mAddWifiBtn and also given a listener, while the other click id gets a listener only; both
 * listeners pass the view to target.onClick(View), which switches on its id. unbind nulls the six
 * fields but leaves the listeners on the views.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WifiSettingActivity$$ViewBinder<T extends WifiSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131298393, "field 'mTopText'");
    target.mTopText = finder.castView(view, 2131298393, "field 'mTopText'");
    view = finder.findRequiredView(source, 2131298775, "field 'mWifiLayout'");
    target.mWifiLayout = finder.castView(view, 2131298775, "field 'mWifiLayout'");
    view = finder.findRequiredView(source, 2131297454, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, 2131297454, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, 2131297453, "field 'mLoadingFailImage'");
    target.mLoadingFailImage = finder.castView(view, 2131297453, "field 'mLoadingFailImage'");
    view = finder.findRequiredView(source, 2131298211, "field 'mSSIDTextView'");
    target.mSSIDTextView = finder.castView(view, 2131298211, "field 'mSSIDTextView'");
    // One lookup serves both the field and the listener, so the description names both.
    view = finder.findRequiredView(source, 2131296363, "field 'mAddWifiBtn' and method 'onClick'");
    target.mAddWifiBtn = finder.castView(view, 2131296363, "field 'mAddWifiBtn'");
    // Debounced, so a quick double tap on the add button opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297455, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTopText = null;
    target.mWifiLayout = null;
    target.mLoadingFailLayout = null;
    target.mLoadingFailImage = null;
    target.mSSIDTextView = null;
    target.mAddWifiBtn = null;
  }
}
