/*
 * Wires the views of PersonalInformationActivity through ButterKnife. bind looks up each required
 * view by id, casts it into the matching field, and attaches click listeners that all forward to
 * the activity's single onClick, which then branches on the view id. unbind clears the six view
 * fields so the activity no longer holds those views. The click listeners set on the views are not
 * removed there.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mSettingsHeadImage = finder.castView((View) finder.findRequiredView(source, 2131298113, "field 'mSettingsHeadImage'"), 2131298113, "field 'mSettingsHeadImage'");
    target.mSettingPerTv = finder.castView((View) finder.findRequiredView(source, 2131298123, "field 'mSettingPerTv'"), 2131298123, "field 'mSettingPerTv'");
    // This id is both stored as mGender and given a click listener, so the same looked-up view
    // serves the field and the handler.
    view = finder.findRequiredView(source, 2131297060, "field 'mGender' and method 'onClick'");
    target.mGender = finder.castView(view, 2131297060, "field 'mGender'");
    // DebouncingOnClickListener drops a click that follows too soon after another, so rapid
    // repeated taps reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mSettingNameTv = finder.castView((View) finder.findRequiredView(source, 2131298121, "field 'mSettingNameTv'"), 2131298121, "field 'mSettingNameTv'");
    target.mSettingPhoneTv = finder.castView((View) finder.findRequiredView(source, 2131298125, "field 'mSettingPhoneTv'"), 2131298125, "field 'mSettingPhoneTv'");
    target.mSettingIdTv = finder.castView((View) finder.findRequiredView(source, 2131298115, "field 'mSettingIdTv'"), 2131298115, "field 'mSettingIdTv'");
    // The remaining four ids are only looked up for clicks and are not kept in fields, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, 2131298112, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131298120, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131298122, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131298114, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSettingsHeadImage = null;
    target.mSettingPerTv = null;
    target.mGender = null;
    target.mSettingNameTv = null;
    target.mSettingPhoneTv = null;
    target.mSettingIdTv = null;
  }
}
