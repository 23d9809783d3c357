/*
 * Extends the parent binder: super.bind sets up the inherited views first, then this binds mEdit
 * and routes clicks on the button to target.onClick through a debouncing listener. unbind clears
 * the parent's fields first, then mEdit.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class TestActiveDetailFragment$$ViewBinder<T extends TestActiveDetailFragment> extends ActiveDetailFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEdit = null;
  }
}
