/*
 * Binds the text view and remove button of one belongings row into its ViewHolder through Butter
 * Knife's finder. findRequiredView throws if either id is missing from the row layout, and unbind
 * clears both references.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class BelongingsFragment$ViewHolder$$ViewBinder<T extends BelongingsFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.test_content, "field 'testContent'");
    target.testContent = finder.castView(view, R.id.test_content, "field 'testContent'");
    view = finder.findRequiredView(source, R.id.remove_button, "field 'removeButton'");
    target.removeButton = finder.castView(view, R.id.remove_button, "field 'removeButton'");
  }

  @Override
  public void unbind(T target) {
    target.testContent = null;
    target.removeButton = null;
  }
}
