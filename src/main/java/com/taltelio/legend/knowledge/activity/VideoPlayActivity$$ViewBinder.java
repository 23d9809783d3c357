/*
 * Binds VideoPlayActivity's video view and play button from the source by id, casting each into
 * its field. Debounced clicks on the play button are routed to the activity's onClick, and unbind
 * clears both fields.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selroza.acr.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mVideoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.mVideoView, "field 'mVideoView'");
    // One lookup serves both the mPlay field and the click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.mPlay, "field 'mPlay' and method 'onClick'");
    target.mPlay = finder.castView(view, R.id.mPlay, "field 'mPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.mPlay = null;
  }
}
