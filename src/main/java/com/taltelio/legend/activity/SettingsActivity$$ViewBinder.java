package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if a view id is missing from the layout, so every id here must exist
   * in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131298127, "field 'mSettingShopTv'");
    target.mSettingShopTv = finder.castView(view, 2131298127, "field 'mSettingShopTv'");
    view = finder.findRequiredView(source, 2131298119, "field 'mSettingJobTv'");
    target.mSettingJobTv = finder.castView(view, 2131298119, "field 'mSettingJobTv'");
    view = finder.findRequiredView(source, 2131298110, "field 'mSettingAddressTv'");
    target.mSettingAddressTv = finder.castView(view, 2131298110, "field 'mSettingAddressTv'");
    view = finder.findRequiredView(source, 2131298130, "field 'mSettingVersionTv'");
    target.mSettingVersionTv = finder.castView(view, 2131298130, "field 'mSettingVersionTv'");
    view = finder.findRequiredView(source, 2131298580, "field 'tvNotifyDesc'");
    target.tvNotifyDesc = finder.castView(view, 2131298580, "field 'tvNotifyDesc'");
    view = finder.findRequiredView(source, 2131298007, "field 'rl_user_logout' and method 'onClick'");
    target.rl_user_logout = finder.castView(view, 2131298007, "field 'rl_user_logout'");
    // Debouncing drops a second click that arrives while the first is still being dispatched. This
    // stops double-opening the deletion dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297422, "field 'line_user_logout'");
    target.line_user_logout = finder.castView(view, 2131297422, "field 'line_user_logout'");
    // The remaining six views are bound only for clicks, each forwarding to target.onClick, which
    // switches on the view id.
    view = finder.findRequiredView(source, 2131297477, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298003, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298005, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298004, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298006, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298002, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared. Click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mSettingShopTv = null;
    target.mSettingJobTv = null;
    target.mSettingAddressTv = null;
    target.mSettingVersionTv = null;
    target.tvNotifyDesc = null;
    target.rl_user_logout = null;
    target.line_user_logout = null;
  }
}
