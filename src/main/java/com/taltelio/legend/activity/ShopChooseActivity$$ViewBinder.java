/*
 * Binds the shop-choice screen for ButterKnife: bind finds the required list view and casts it
 * into the activity's mListView, then puts a debouncing click listener on the login view that
 * calls the activity's onClick. unbind clears only the list field, and the listener stays on the
 * view.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class ShopChooseActivity$$ViewBinder<T extends com.taltelio.legend.activity.ShopChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
