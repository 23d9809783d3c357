/*
 * Wires the views of WashCarResultActivity to its fields and its click handler. bind looks up each
 * required view in the source by id, casts it to the field's type and stores it on the target; the
 * quoted description names the field or method in the error raised when a view is missing or has
 * the wrong type. Three more ids get listeners that all pass the clicked view to
 * target.onClick(View), which tells them apart by id. unbind clears only the view fields.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;
import com.taltelio.legend.view.ListRecyclerView;

public class WashCarResultActivity$$ViewBinder<T extends WashCarResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131298749, "field 'mWashCarResultTotalmsgCarNumber'");
    target.mWashCarResultTotalmsgCarNumber = finder.castView(view, 2131298749, "field 'mWashCarResultTotalmsgCarNumber'");
    view = finder.findRequiredView(source, 2131298750, "field 'mWashCarResultTotalmsgEceivables'");
    target.mWashCarResultTotalmsgEceivables = finder.castView(view, 2131298750, "field 'mWashCarResultTotalmsgEceivables'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, 2131297454, "field 'mLoadingFailLayout'");
    target.mLoadingFailLayout = finder.castView(view, 2131297454, "field 'mLoadingFailLayout'");
    view = finder.findRequiredView(source, 2131297451, "field 'mLoadingEmptyLayout'");
    target.mLoadingEmptyLayout = finder.castView(view, 2131297451, "field 'mLoadingEmptyLayout'");
    view = finder.findRequiredView(source, 2131296624, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296784, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297455, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay attached to their views; only the target's references are
    // dropped here.
    target.mWashCarResultTotalmsgCarNumber = null;
    target.mWashCarResultTotalmsgEceivables = null;
    target.mList = null;
    target.mLoadingFailLayout = null;
    target.mLoadingEmptyLayout = null;
  }
}
