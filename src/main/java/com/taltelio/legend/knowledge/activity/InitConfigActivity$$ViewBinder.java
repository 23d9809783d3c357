package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the gender icons and labels and the nickname field, and routes icon and right-button taps
 * to onClick.
 */
public class InitConfigActivity$$ViewBinder<T extends InitConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon is both a bound field and a click source, so a single lookup serves for both.
    view = finder.findRequiredView(source, 2131297505, "field 'mManIcon' and method 'onClick'");
    target.mManIcon = finder.castView(view, 2131297505, "field 'mManIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131297506, "field 'mManText'");
    target.mManText = finder.castView(view, 2131297506, "field 'mManText'");
    view = finder.findRequiredView(source, 2131298778, "field 'mWomanIcon' and method 'onClick'");
    target.mWomanIcon = finder.castView(view, 2131298778, "field 'mWomanIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131298779, "field 'mWomanText'");
    target.mWomanText = finder.castView(view, 2131298779, "field 'mWomanText'");
    view = finder.findRequiredView(source, 2131297616, "field 'mNicknameInput'");
    target.mNicknameInput = finder.castView(view, 2131297616, "field 'mNicknameInput'");
    // The right action-bar button has only a click handler and no field.
    view = finder.findRequiredView(source, 2131298249, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the right button keeps its listener.
   */
  @Override
  public void unbind(T target) {
    target.mManIcon = null;
    target.mManText = null;
    target.mWomanIcon = null;
    target.mWomanText = null;
    target.mNicknameInput = null;
  }
}
