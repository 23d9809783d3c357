/*
 * Binds EditBelongingsActivity's RecyclerView field from the required belongings_list id, and
 * clears it in unbind so the activity no longer references the view.
 */
package com.taltelio.legend.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class EditBelongingsActivity$$ViewBinder<T extends com.taltelio.legend.activity.EditBelongingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBelongingsList = finder.castView((View) finder.findRequiredView(source, R.id.belongings_list, "field 'mBelongingsList'"), R.id.belongings_list, "field 'mBelongingsList'");
  }

  @Override
  public void unbind(T target) {
    target.mBelongingsList = null;
  }
}
