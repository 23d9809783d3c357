/*
 * Binds the dialog's five text views from its layout into the target's fields and sends clicks on
 * the left and right views to the target's onClick. unbind clears those fields so the views can be
 * released.
 */
package com.taltelio.legend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class SprayDialog$$ViewBinder<T extends SprayDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every listed view
    // must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tvContent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tvContent2, "field 'mTvContentTwo'");
    target.mTvContentTwo = finder.castView(view, R.id.tvContent2, "field 'mTvContentTwo'");
    view = finder.findRequiredView(source, R.id.tvLeft, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = finder.castView(view, R.id.tvLeft, "field 'mTvLeft'");
    // The debouncing listener suppresses repeated clicks in quick succession, so a rapid double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tvRight, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvContentTwo = null;
    target.mTvLeft = null;
    target.mTvRight = null;
  }
}
