/*
 * Looks up each view the activity's bound fields need in the given source, stores it on the target
 * activity, and wires the damage overlay's confirm and cancel buttons to the activity's onClick.
 * unbind clears the same six fields.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class EditDetectOutwardActivity$$ViewBinder<T extends EditDetectOutwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // member in that failure; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.outward_list, "field 'mOutwardList'");
    target.mOutwardList = finder.castView(view, R.id.outward_list, "field 'mOutwardList'");
    view = finder.findRequiredView(source, R.id.damage_container, "field 'mDamageContainer'");
    // No cast is needed because mDamageContainer is declared as a plain View.
    target.mDamageContainer = view;
    view = finder.findRequiredView(source, R.id.damage_title, "field 'mDamageTitle'");
    target.mDamageTitle = finder.castView(view, R.id.damage_title, "field 'mDamageTitle'");
    view = finder.findRequiredView(source, R.id.damage_title_1, "field 'mDamageTitle1'");
    target.mDamageTitle1 = finder.castView(view, R.id.damage_title_1, "field 'mDamageTitle1'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'mLeftLayout'");
    target.mLeftLayout = finder.castView(view, R.id.left_layout, "field 'mLeftLayout'");
    view = finder.findRequiredView(source, R.id.right_layout, "field 'mRightLayout'");
    target.mRightLayout = finder.castView(view, R.id.right_layout, "field 'mRightLayout'");
    view = finder.findRequiredView(source, R.id.damage_confirm, "method 'onClick'");
    // Both buttons share one onClick that switches on the view id; the debouncing listener drops a
    // repeat click that comes too soon, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.damage_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the click listeners set in bind stay on the views.
    target.mOutwardList = null;
    target.mDamageContainer = null;
    target.mDamageTitle = null;
    target.mDamageTitle1 = null;
    target.mLeftLayout = null;
    target.mRightLayout = null;
  }
}
