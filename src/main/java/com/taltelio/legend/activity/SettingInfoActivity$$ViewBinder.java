/*
 * Binds the required settings_info_tv and settings_info_ev views into the activity's title and
 * edit fields through the ButterKnife finder.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class SettingInfoActivity$$ViewBinder<T extends SettingInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_info_tv, "field 'mSettingsInfoTv'");
    target.mSettingsInfoTv = finder.castView(view, R.id.settings_info_tv, "field 'mSettingsInfoTv'");
    view = finder.findRequiredView(source, R.id.settings_info_ev, "field 'mSettingsInfoEv'");
    target.mSettingsInfoEv = finder.castView(view, R.id.settings_info_ev, "field 'mSettingsInfoEv'");
  }

  @Override
  public void unbind(T target) {
    // Both references are cleared so the activity stops holding the views after unbinding.
    target.mSettingsInfoTv = null;
    target.mSettingsInfoEv = null;
  }
}
