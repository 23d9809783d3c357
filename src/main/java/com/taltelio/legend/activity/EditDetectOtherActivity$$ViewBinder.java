/*
 * Binds EditDetectOtherActivity's mListRecyclerView field, which is a LinearLayout, from the
 * required other_list id. unbind clears it so the activity no longer references the view.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class EditDetectOtherActivity$$ViewBinder<T extends com.taltelio.legend.activity.EditDetectOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mListRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.other_list, "field 'mListRecyclerView'"), R.id.other_list, "field 'mListRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mListRecyclerView = null;
  }
}
