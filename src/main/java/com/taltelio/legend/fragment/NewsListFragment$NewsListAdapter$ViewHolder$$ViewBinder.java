/*
 * Binds the title, tag row and image row of a news item holder from its item view, and nulls them
 * on unbind; each id must be present in the item layout or binding fails.
 */
package com.taltelio.legend.fragment;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class NewsListFragment$NewsListAdapter$ViewHolder$$ViewBinder<T extends NewsListFragment.NewsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs inside the ViewHolder constructor, so all three fields are set before
   * onBindItemViewHolder uses them.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mTopNewTitle = finder.castView(finder.findRequiredView(source, R.id.top_new_title, "field 'mTopNewTitle'"), R.id.top_new_title, "field 'mTopNewTitle'");
    target.mTagLayout = finder.castView(finder.findRequiredView(source, R.id.ll_tag, "field 'mTagLayout'"), R.id.ll_tag, "field 'mTagLayout'");
    target.mImageLayout = finder.castView(finder.findRequiredView(source, R.id.ll_imgs, "field 'mImageLayout'"), R.id.ll_imgs, "field 'mImageLayout'");
  }

  @Override public void unbind(T target) {
    target.mTopNewTitle = null;
    target.mTagLayout = null;
    target.mImageLayout = null;
  }
}
