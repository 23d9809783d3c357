/*
 * Connects PushIssueActivity's layout to its fields. bind stores the issue layout as a plain View
 * without casting and casts the donut progress and the ring image into their fields. It also
 * attaches debouncing click listeners to both the home icon and the home button, each calling
 * target.onClick. unbind nulls the three view fields and leaves the listeners on their views.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.knowledge.view.DonutProgress;

public class PushIssueActivity$$ViewBinder<T extends com.taltelio.legend.knowledge.activity.PushIssueActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.mIssueLayout, "field 'mIssueLayout'");
    target.mIssueLayout = view;
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.mDonutProgress, "field 'mDonutProgress'");
    target.mDonutProgress = finder.castView(view, com.taltelio.legend.knowledge.R.id.mDonutProgress, "field 'mDonutProgress'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.bg_quan, "field 'bgQuan'");
    target.bgQuan = finder.castView(view, com.taltelio.legend.knowledge.R.id.bg_quan, "field 'bgQuan'");
    // The home icon and the home button share one handler, so either one leaves the screen the
    // same way.
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.iv_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.bt_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIssueLayout = null;
    target.mDonutProgress = null;
    target.bgQuan = null;
  }
}
