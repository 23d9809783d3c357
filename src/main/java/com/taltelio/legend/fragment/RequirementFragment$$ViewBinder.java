/*
 * Copies three views from an inflated layout into a RequirementFragment's fields, and clears those
 * fields again. bind looks up each id on the source, casts the view to the field's type and
 * assigns it. unbind sets the same three fields to null, so bind must run before the fragment uses
 * them.
 */
package com.taltelio.legend.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.taltelio.legend.R;
import com.taltelio.legend.view.MediaRecorderLayout;
import com.taltelio.legend.view.UploadImgLayout;

public class RequirementFragment$$ViewBinder<T extends RequirementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field and appears in ButterKnife's error if the id
    // is missing from the source layout; castView reports the same field if the view's type does
    // not match.
    view = finder.findRequiredView(source, R.id.upload_img_layout, "field 'mUploadImgLayout'");
    target.mUploadImgLayout = finder.castView(view, R.id.upload_img_layout, "field 'mUploadImgLayout'");
    view = finder.findRequiredView(source, R.id.media_recorder_layout, "field 'mMediaRecorderLayout'");
    target.mMediaRecorderLayout = finder.castView(view, R.id.media_recorder_layout, "field 'mMediaRecorderLayout'");
    view = finder.findRequiredView(source, R.id.requirement_text_input, "field 'mRequirementTextInput'");
    target.mRequirementTextInput = finder.castView(view, R.id.requirement_text_input, "field 'mRequirementTextInput'");
  }

  /**
   * Only the field references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mUploadImgLayout = null;
    target.mMediaRecorderLayout = null;
    target.mRequirementTextInput = null;
  }
}
