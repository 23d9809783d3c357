/*
 * Binds a belongings row holder's CheckBox from the required belonging_check id inside the row
 * view, and clears it in unbind. The holder's constructor triggers this through ButterKnife.bind.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class EditBelongingsActivity$ViewHolder$$ViewBinder<T extends com.taltelio.legend.activity.EditBelongingsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.checkBox = finder.castView((View) finder.findRequiredView(source, R.id.belonging_check, "field 'checkBox'"), R.id.belonging_check, "field 'checkBox'");
  }

  @Override
  public void unbind(T target) {
    target.checkBox = null;
  }
}
