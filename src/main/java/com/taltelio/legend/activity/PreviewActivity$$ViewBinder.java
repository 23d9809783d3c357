/*
 * Binds the preview screen's views into the fields of a PreviewActivity and clears them again.
 * bind looks up each required view by its resource id in the source and stores it in the matching
 * field of the target. Where the field is narrower than View, it casts the view first. unbind sets
 * the same thirteen fields back to null. The quoted field descriptions only name the field in
 * ButterKnife's error message when a view is missing or has the wrong type.
 */
package com.taltelio.legend.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout lacking any of these ids
    // makes the whole bind fail at this point.
    view = finder.findRequiredView(source, R.id.border_line_1, "field 'mBorderLine1'");
    // The two border lines are declared as plain View fields, so they are stored without a cast.
    target.mBorderLine1 = view;
    view = finder.findRequiredView(source, R.id.border_line_2, "field 'mBorderLine2'");
    target.mBorderLine2 = view;
    view = finder.findRequiredView(source, R.id.preview_requirement_text, "field 'mPreviewRequirementText'");
    // castView converts to the field's declared type, here a TextView; a layout element of another
    // type fails with this field's description.
    target.mPreviewRequirementText = finder.castView(view, R.id.preview_requirement_text, "field 'mPreviewRequirementText'");
    view = finder.findRequiredView(source, R.id.linLayout_photoWall, "field 'imgsLayout'");
    target.imgsLayout = finder.castView(view, R.id.linLayout_photoWall, "field 'imgsLayout'");
    view = finder.findRequiredView(source, R.id.media_item_layout, "field 'mediaLayout'");
    target.mediaLayout = finder.castView(view, R.id.media_item_layout, "field 'mediaLayout'");
    view = finder.findRequiredView(source, R.id.textView_requirement, "field 'mRequirementTitle'");
    target.mRequirementTitle = finder.castView(view, R.id.textView_requirement, "field 'mRequirementTitle'");
    view = finder.findRequiredView(source, R.id.panel_requirement, "field 'mRequirementLayout'");
    target.mRequirementLayout = finder.castView(view, R.id.panel_requirement, "field 'mRequirementLayout'");
    view = finder.findRequiredView(source, R.id.textView_detect_outward_title, "field 'mDetectOutwardTitle'");
    target.mDetectOutwardTitle = finder.castView(view, R.id.textView_detect_outward_title, "field 'mDetectOutwardTitle'");
    view = finder.findRequiredView(source, R.id.layout_detect_outward_show, "field 'mDetectOutwardLayout'");
    target.mDetectOutwardLayout = finder.castView(view, R.id.layout_detect_outward_show, "field 'mDetectOutwardLayout'");
    view = finder.findRequiredView(source, R.id.textView_other, "field 'mDetectOtherTitle'");
    target.mDetectOtherTitle = finder.castView(view, R.id.textView_other, "field 'mDetectOtherTitle'");
    view = finder.findRequiredView(source, R.id.layout_other, "field 'mDetectOtherLayout'");
    target.mDetectOtherLayout = finder.castView(view, R.id.layout_other, "field 'mDetectOtherLayout'");
    view = finder.findRequiredView(source, R.id.textView_belongings, "field 'mBelongingsTitle'");
    target.mBelongingsTitle = finder.castView(view, R.id.textView_belongings, "field 'mBelongingsTitle'");
    view = finder.findRequiredView(source, R.id.belongings_value, "field 'mBelongingsLayout'");
    target.mBelongingsLayout = finder.castView(view, R.id.belongings_value, "field 'mBelongingsLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference here means the activity no longer holds any bound view once it is
    // unbound; the order of the assignments does not matter.
    target.mBorderLine1 = null;
    target.mBorderLine2 = null;
    target.mPreviewRequirementText = null;
    target.imgsLayout = null;
    target.mediaLayout = null;
    target.mRequirementTitle = null;
    target.mRequirementLayout = null;
    target.mDetectOutwardTitle = null;
    target.mDetectOutwardLayout = null;
    target.mDetectOtherTitle = null;
    target.mDetectOtherLayout = null;
    target.mBelongingsTitle = null;
    target.mBelongingsLayout = null;
  }
}
