/*
 * Fills the seven view fields of the news list's header holder from its inflated row and clears
 * them again on unbind. Each lookup is required and cast to the field's type, so the header layout
 * must contain every id with a matching view class or binding fails.
 */
package com.taltelio.legend.fragment;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class NewsListFragment$NewsListAdapter$HeadViewHolder$$ViewBinder<T extends NewsListFragment.NewsListAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the HeadViewHolder constructor through ButterKnife.bind, before that constructor
   * reads any of these fields to show the report and attach click listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mReportLayout = finder.castView(finder.findRequiredView(source, R.id.ll_report, "field 'mReportLayout'"), R.id.ll_report, "field 'mReportLayout'");
    target.mTopNewImg = finder.castView(finder.findRequiredView(source, R.id.top_new_img, "field 'mTopNewImg'"), R.id.top_new_img, "field 'mTopNewImg'");
    target.mTopNewTitle = finder.castView(finder.findRequiredView(source, R.id.top_new_title, "field 'mTopNewTitle'"), R.id.top_new_title, "field 'mTopNewTitle'");
    target.mTopNewMoreBtn = finder.castView(finder.findRequiredView(source, R.id.btn_top_new_more, "field 'mTopNewMoreBtn'"), R.id.btn_top_new_more, "field 'mTopNewMoreBtn'");
    target.mTopNewTime = finder.castView(finder.findRequiredView(source, R.id.top_new_time, "field 'mTopNewTime'"), R.id.top_new_time, "field 'mTopNewTime'");
    target.mTopNewContent = finder.castView(finder.findRequiredView(source, R.id.top_new_content, "field 'mTopNewContent'"), R.id.top_new_content, "field 'mTopNewContent'");
    target.mTopNewLookBtn = finder.castView(finder.findRequiredView(source, R.id.btn_top_new_look, "field 'mTopNewLookBtn'"), R.id.btn_top_new_look, "field 'mTopNewLookBtn'");
  }

  /**
   * Nulls each field that bind set; no listeners are bound here, so none are removed.
   */
  @Override public void unbind(T target) {
    target.mReportLayout = null;
    target.mTopNewImg = null;
    target.mTopNewTitle = null;
    target.mTopNewMoreBtn = null;
    target.mTopNewTime = null;
    target.mTopNewContent = null;
    target.mTopNewLookBtn = null;
  }
}
