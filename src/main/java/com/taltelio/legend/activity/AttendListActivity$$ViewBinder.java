/*
 * Binds the list and the loading-empty view of AttendListActivity and nulls both on unbind; the
 * empty layout is taken as a plain View without a cast.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class AttendListActivity$$ViewBinder<T extends AttendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The list id comes from the imported R class, while the empty layout uses a plain resource
    // number.
    target.mListRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.list, "field 'mListRecyclerView'"), R.id.list, "field 'mListRecyclerView'");
    target.mLoadingEmptyLayout = (View) finder.findRequiredView(source, 2131297451, "field 'mLoadingEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mListRecyclerView = null;
    target.mLoadingEmptyLayout = null;
  }
}
