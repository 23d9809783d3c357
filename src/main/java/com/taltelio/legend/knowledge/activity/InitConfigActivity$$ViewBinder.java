/*
 * Connects an InitConfigActivity to its layout. bind finds five required views by id and casts
 * them into the gender icon and label fields and the nickname input. It also routes clicks on the
 * two gender icons and the action-bar right button through debounced listeners to the activity's
 * onClick. Each icon is looked up once and serves as both field and click source. unbind nulls the
 * five fields; the right button is never stored in a field, so there is nothing to clear for it.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InitConfigActivity$$ViewBinder<T extends InitConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.init_config_iv_man_icon, "field 'mManIcon' and method 'onClick'");
    target.mManIcon = finder.castView(view, com.taltelio.legend.knowledge.R.id.init_config_iv_man_icon, "field 'mManIcon'");
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.init_config_iv_man_tv, "field 'mManText'");
    target.mManText = finder.castView(view, com.taltelio.legend.knowledge.R.id.init_config_iv_man_tv, "field 'mManText'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.init_config_iv_woman_icon, "field 'mWomanIcon' and method 'onClick'");
    target.mWomanIcon = finder.castView(view, com.taltelio.legend.knowledge.R.id.init_config_iv_woman_icon, "field 'mWomanIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.init_config_iv_woman_tv, "field 'mWomanText'");
    target.mWomanText = finder.castView(view, com.taltelio.legend.knowledge.R.id.init_config_iv_woman_tv, "field 'mWomanText'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.init_config_et_nickname, "field 'mNicknameInput'");
    target.mNicknameInput = finder.castView(view, com.taltelio.legend.knowledge.R.id.init_config_et_nickname, "field 'mNicknameInput'");
    // The right button is kept in no field, so only its listener is attached here; the activity's
    // onClick tells it apart by view id.
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.activity_action_bar_right_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mManIcon = null;
    target.mManText = null;
    target.mWomanIcon = null;
    target.mWomanText = null;
    target.mNicknameInput = null;
  }
}
