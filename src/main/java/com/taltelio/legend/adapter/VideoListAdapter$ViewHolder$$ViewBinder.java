/*
 * Looks up the cover image, title text and tag text of a video row by id and casts them onto a
 * VideoListAdapter.ViewHolder in bind. unbind nulls those three fields.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class VideoListAdapter$ViewHolder$$ViewBinder<T extends VideoListAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.videoImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131298684, "field 'videoImg'"), 2131298684, "field 'videoImg'"));
    target.videoName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131298327, "field 'videoName'"), 2131298327, "field 'videoName'"));
    target.videoTag = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131298328, "field 'videoTag'"), 2131298328, "field 'videoTag'"));
  }
  
  /**
   * Clearing the fields lets the views be released while the holder object lives on.
   */
  @Override
  public void unbind(T target)
  {
    target.videoImg = null;
    target.videoName = null;
    target.videoTag = null;
  }
}
