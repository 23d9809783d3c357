/*
 * Wires the detail screen's views into a VideoDetailActivity: bind looks up seven views by id,
 * casts each to its field's type and stores it on the target, then gives two more views debounced
 * click listeners that both forward to the activity's onClick. unbind clears the seven fields.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so every one of these views must
    // exist in the inflated layout.
    target.mSuperVideoPlayer = finder.castView(finder.findRequiredView(source, R.id.video_player, "field 'mSuperVideoPlayer'"), R.id.video_player, "field 'mSuperVideoPlayer'");
    target.mVideoTitle = finder.castView(finder.findRequiredView(source, R.id.video_title, "field 'mVideoTitle'"), R.id.video_title, "field 'mVideoTitle'");
    target.mVideoTag = finder.castView(finder.findRequiredView(source, R.id.video_tag, "field 'mVideoTag'"), R.id.video_tag, "field 'mVideoTag'");
    target.mVideoSummary = finder.castView(finder.findRequiredView(source, R.id.summary, "field 'mVideoSummary'"), R.id.summary, "field 'mVideoSummary'");
    target.mLikeBtn = finder.castView(finder.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn'"), R.id.like_btn, "field 'mLikeBtn'");
    target.mUnLikeBtn = finder.castView(finder.findRequiredView(source, R.id.un_like_btn, "field 'mUnLikeBtn'"), R.id.un_like_btn, "field 'mUnLikeBtn'");
    target.mVideoLayout = finder.castView(finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'"), R.id.video_layout, "field 'mVideoLayout'");
    // Both listeners call the same onClick, which tells the two views apart by their id; the
    // debouncing listener ignores rapid repeat clicks.
    view = finder.findRequiredView(source, 2131297408, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298641, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven view fields are nulled here; the click listeners set in bind stay on their
    // views.
    target.mSuperVideoPlayer = null;
    target.mVideoTitle = null;
    target.mVideoTag = null;
    target.mVideoSummary = null;
    target.mLikeBtn = null;
    target.mUnLikeBtn = null;
    target.mVideoLayout = null;
  }
}
