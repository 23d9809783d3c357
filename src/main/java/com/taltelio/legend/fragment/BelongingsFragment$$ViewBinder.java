/*
 * Butter Knife view binder for BelongingsFragment. bind finds the list and tips views by id in the
 * source, casts them into the fragment's fields, and wires a debounced click on the add button to
 * the fragment's onClick. unbind nulls both fields so the fragment stops referencing the destroyed
 * views.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class BelongingsFragment$$ViewBinder<T extends BelongingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.test_items_list, "field 'testItemsList'");
    target.testItemsList = finder.castView(view, R.id.test_items_list, "field 'testItemsList'");
    view = finder.findRequiredView(source, R.id.tips_text, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.tips_text, "field 'tipsText'");
    // The add button is only looked up and never stored, and its listener calls onClick without
    // passing the view.
    view = finder.findRequiredView(source, R.id.add_test_items, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.testItemsList = null;
    target.tipsText = null;
  }
}
