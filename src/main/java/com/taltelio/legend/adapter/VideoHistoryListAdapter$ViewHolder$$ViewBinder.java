/*
 * Attaches the five views of a video history row to a VideoHistoryListAdapter.ViewHolder by id
 * lookup and cast in bind. unbind nulls the same five fields, so a released holder keeps no view
 * references.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class VideoHistoryListAdapter$ViewHolder$$ViewBinder<T extends VideoHistoryListAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup passes the field name, so a missing id or a wrong widget type is reported
    // against that field. castView gets the same id for the same message.
    target.mTotalLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131298409, "field 'mTotalLayout'"), 2131298409, "field 'mTotalLayout'"));
    target.mTopTitleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131298394, "field 'mTopTitleTextView'"), 2131298394, "field 'mTopTitleTextView'"));
    target.mThumbnailImageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131298337, "field 'mThumbnailImageView'"), 2131298337, "field 'mThumbnailImageView'"));
    target.mVideoTitleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131298692, "field 'mVideoTitleTextView'"), 2131298692, "field 'mVideoTitleTextView'"));
    target.mVideoProcessTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131298689, "field 'mVideoProcessTextView'"), 2131298689, "field 'mVideoProcessTextView'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mTotalLayout = null;
    target.mTopTitleTextView = null;
    target.mThumbnailImageView = null;
    target.mVideoTitleTextView = null;
    target.mVideoProcessTextView = null;
  }
}
