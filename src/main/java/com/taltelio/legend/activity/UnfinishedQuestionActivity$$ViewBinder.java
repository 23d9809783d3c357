/*
 * Binds the tip text, question list and create-question button into UnfinishedQuestionActivity and
 * routes button clicks to its onClick; unbind clears the three fields but leaves the click
 * listener on the view.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;
import com.taltelio.legend.view.ListRecyclerView;

public class UnfinishedQuestionActivity$$ViewBinder<T extends UnfinishedQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    // One lookup serves both the field and the click handler, so the error message names both.
    view = finder.findRequiredView(source, R.id.create_question_btn, "field 'mCreateQuestionBtn' and method 'onClick'");
    target.mCreateQuestionBtn = finder.castView(view, R.id.create_question_btn, "field 'mCreateQuestionBtn'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap opens the
    // create screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTip = null;
    target.mList = null;
    target.mCreateQuestionBtn = null;
  }
}
