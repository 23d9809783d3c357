/*
 * Wires KnowledgeFragment's view fields and click handling for ButterKnife. bind finds each view
 * by id in source, casts it to the field's declared type and stores it on the target. It also
 * registers debouncing click listeners on nine views, and all of them forward to target.onClick.
 * findRequiredView fails when an id is absent, so the layout must contain every listed view.
 * unbind clears only the nine fields and leaves the listeners on the views.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class KnowledgeFragment$$ViewBinder<T extends com.taltelio.legend.fragment.KnowledgeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error that findRequiredView or castView raises
    // when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, 2131297361, "field 'mCenterRingProgressView'");
    target.mCenterRingProgressView = finder.castView(view, 2131297361, "field 'mCenterRingProgressView'");
    view = finder.findRequiredView(source, 2131297362, "field 'mLeftRingProgressView'");
    target.mLeftRingProgressView = finder.castView(view, 2131297362, "field 'mLeftRingProgressView'");
    view = finder.findRequiredView(source, 2131297363, "field 'mRightRingProgressView'");
    target.mRightRingProgressView = finder.castView(view, 2131297363, "field 'mRightRingProgressView'");
    view = finder.findRequiredView(source, 2131297360, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131297360, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131297894, "field 'mQuestionNumber'");
    target.mQuestionNumber = finder.castView(view, 2131297894, "field 'mQuestionNumber'");
    view = finder.findRequiredView(source, 2131297956, "field 'mRepairNumber'");
    target.mRepairNumber = finder.castView(view, 2131297956, "field 'mRepairNumber'");
    view = finder.findRequiredView(source, 2131297899, "field 'mRankNumber'");
    target.mRankNumber = finder.castView(view, 2131297899, "field 'mRankNumber'");
    view = finder.findRequiredView(source, 2131297388, "field 'mLendStr'");
    target.mLendStr = finder.castView(view, 2131297388, "field 'mLendStr'");
    // This view is both a bound field and a click target, so its description names both roles.
    view = finder.findRequiredView(source, 2131297359, "field 'mKonwledgeMyQuestion' and method 'onClick'");
    target.mKonwledgeMyQuestion = finder.castView(view, 2131297359, "field 'mKonwledgeMyQuestion'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks get no field, and target.onClick tells them apart by
    // view.getId().
    view = finder.findRequiredView(source, 2131297774, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297364, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297356, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297358, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297354, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297355, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297365, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296475, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields stops the target from holding the view hierarchy after unbinding; the
   * listeners set in bind stay attached.
   */
  @Override
  public void unbind(T target) {
    target.mCenterRingProgressView = null;
    target.mLeftRingProgressView = null;
    target.mRightRingProgressView = null;
    target.mSwipeLayout = null;
    target.mQuestionNumber = null;
    target.mRepairNumber = null;
    target.mRankNumber = null;
    target.mLendStr = null;
    target.mKonwledgeMyQuestion = null;
  }
}
