/*
 * Wires an ArchivesDetailActivity to its layout. bind looks up four required views by id and casts
 * them into the activity's collect and like buttons, seek bar and pager fields, then attaches
 * debounced click listeners to two further ids that forward to the activity's onClick. unbind sets
 * the four fields back to null so the activity no longer holds those views.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ArchivesDetailActivity$$ViewBinder<T extends ArchivesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296439, "field 'mCollectBtn'");
    target.mCollectBtn = finder.castView(view, 2131296439, "field 'mCollectBtn'");
    view = finder.findRequiredView(source, 2131296442, "field 'mLikeBtn'");
    target.mLikeBtn = finder.castView(view, 2131296442, "field 'mLikeBtn'");
    view = finder.findRequiredView(source, 2131298086, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, 2131298086, "field 'mSeekBar'");
    view = finder.findRequiredView(source, 2131298707, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131298707, "field 'mViewPager'");
    // The two ids given click listeners here are the same ids the activity's onClick switch
    // handles, so each click reaches the matching case with the clicked view.
    view = finder.findRequiredView(source, 2131296444, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296398, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCollectBtn = null;
    target.mLikeBtn = null;
    target.mSeekBar = null;
    target.mViewPager = null;
  }
}
