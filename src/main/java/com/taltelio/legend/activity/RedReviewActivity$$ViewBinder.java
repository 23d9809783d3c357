/*
 * Binds the five display views of the review screen onto the activity. Clicks on not_pass and pass
 * go to the activity's single onClick through DebouncingOnClickListener, which suppresses rapid
 * repeat clicks.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

public class RedReviewActivity$$ViewBinder<T extends RedReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = (TextView) finder.castView(view, R.id.amount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = (TextView) finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.img1, "field 'mImg1'");
    target.mImg1 = (ImageView) finder.castView(view, R.id.img1, "field 'mImg1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'mImg2'");
    target.mImg2 = (ImageView) finder.castView(view, R.id.img2, "field 'mImg2'");
    // These two buttons are click-only with no field, so the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.not_pass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * unbind only nulls the fields and leaves the click listeners attached to the views.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mAmount = null;
    target.mNumber = null;
    target.mImg1 = null;
    target.mImg2 = null;
  }
}
