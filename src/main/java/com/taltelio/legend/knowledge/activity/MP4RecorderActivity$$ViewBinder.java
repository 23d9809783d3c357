/*
 * Connects MP4RecorderActivity's layout to its fields. bind finds the surface view by its R id,
 * and the start button and progress image by the numeric ids that the activity's @Bind annotations
 * also use, casting each into its field. unbind only nulls those three fields, and no listeners
 * are set here.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nordarex.lib.videoplayer.R;

public class MP4RecorderActivity$$ViewBinder<T extends com.taltelio.legend.knowledge.activity.MP4RecorderActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.surface_view, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, 2131298220, "field 'mStartBtn'");
    target.mStartBtn = finder.castView(view, 2131298220, "field 'mStartBtn'");
    view = finder.findRequiredView(source, 2131297865, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131297865, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mSurfaceView = null;
    target.mStartBtn = null;
    target.mProgressBar = null;
  }
}
