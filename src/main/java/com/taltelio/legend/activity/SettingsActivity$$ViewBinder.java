/*
 * Wires the settings screen's views to SettingsActivity. bind looks up each required view in
 * source by id, casts it into the matching field of target, and attaches click listeners that all
 * forward to target.onClick. unbind clears the same fields. bind needs the layout in place first,
 * because findRequiredView fails on an id that is not found. unbind undoes only the field
 * assignments, not the listeners.
 */
package com.taltelio.legend.activity;

import com.taltelio.legend.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message raised when the id is missing from
    // source. It plays no part in the lookup itself.
    view = finder.findRequiredView(source, R.id.tv_setting_shop, "field 'mSettingShopTv'");
    target.mSettingShopTv = finder.castView(view, R.id.tv_setting_shop, "field 'mSettingShopTv'");
    view = finder.findRequiredView(source, R.id.tv_setting_job, "field 'mSettingJobTv'");
    target.mSettingJobTv = finder.castView(view, R.id.tv_setting_job, "field 'mSettingJobTv'");
    view = finder.findRequiredView(source, R.id.tv_setting_address, "field 'mSettingAddressTv'");
    target.mSettingAddressTv = finder.castView(view, R.id.tv_setting_address, "field 'mSettingAddressTv'");
    view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'mSettingVersionTv'");
    target.mSettingVersionTv = finder.castView(view, R.id.tv_setting_version, "field 'mSettingVersionTv'");
    view = finder.findRequiredView(source, R.id.tv_notify_desc, "field 'tvNotifyDesc'");
    target.tvNotifyDesc = finder.castView(view, R.id.tv_notify_desc, "field 'tvNotifyDesc'");
    // This view is both stored in a field and made clickable, so one lookup feeds both the cast
    // and the listener. The description names both uses.
    view = finder.findRequiredView(source, R.id.rl_user_logout, "field 'rl_user_logout' and method 'onClick'");
    target.rl_user_logout = finder.castView(view, R.id.rl_user_logout, "field 'rl_user_logout'");
    // Each click listener here is a DebouncingOnClickListener, which drops taps that arrive in
    // quick succession. Each one forwards to the single onClick, which dispatches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line_user_logout, "field 'line_user_logout'");
    target.line_user_logout = finder.castView(view, R.id.line_user_logout, "field 'line_user_logout'");
    // From here on, views are looked up only to receive the click listener. No field holds them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.txt_system_settings_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privacy_policy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_notification, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the seven fields assigned in bind are cleared, so the activity stops holding these
    // views after unbinding.
    target.mSettingShopTv = null;
    target.mSettingJobTv = null;
    target.mSettingAddressTv = null;
    target.mSettingVersionTv = null;
    target.tvNotifyDesc = null;
    target.rl_user_logout = null;
    target.line_user_logout = null;
  }
}
