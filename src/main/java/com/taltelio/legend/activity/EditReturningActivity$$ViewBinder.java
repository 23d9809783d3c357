/*
 * Connects the return-visit screen's views to the activity's fields and routes clicks from four
 * views, the phone icon, the visit method row, the method picker's background and the cancel
 * button, to the activity's single onClick. unbind clears the sixteen field references.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

public class EditReturningActivity$$ViewBinder<T extends EditReturningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found in source, with the quoted text naming the
    // member in that failure; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.license, "field 'license'");
    target.license = finder.castView(view, R.id.license, "field 'license'");
    // The name label is found by a numeric id rather than an R constant, and the same number is
    // passed to the cast.
    view = finder.findRequiredView(source, 2131297614, "field 'name'");
    target.name = finder.castView(view, 2131297614, "field 'name'");
    // The phone view is both a field and a click source, so one lookup serves the assignment and
    // the listener; the description text names both uses.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The debouncing listener drops a repeat click that arrives too soon, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    // The time label's id comes from the R class of the com.selroza.acr package rather than the
    // app's R; both lookup and cast use it.
    view = finder.findRequiredView(source, com.selroza.acr.R.id.time, "field 'time'");
    target.time = finder.castView(view, com.selroza.acr.R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.star, "field 'totalStar'");
    target.totalStar = finder.castView(view, R.id.star, "field 'totalStar'");
    view = finder.findRequiredView(source, R.id.reception_star, "field 'receptionStar'");
    target.receptionStar = finder.castView(view, R.id.reception_star, "field 'receptionStar'");
    view = finder.findRequiredView(source, R.id.repair_star, "field 'repairStar'");
    target.repairStar = finder.castView(view, R.id.repair_star, "field 'repairStar'");
    view = finder.findRequiredView(source, R.id.sendcar_star, "field 'sendcarStar'");
    target.sendcarStar = finder.castView(view, R.id.sendcar_star, "field 'sendcarStar'");
    view = finder.findRequiredView(source, R.id.customer_feedback, "field 'customerFeedback'");
    target.customerFeedback = finder.castView(view, R.id.customer_feedback, "field 'customerFeedback'");
    view = finder.findRequiredView(source, R.id.add_visit_method_layout, "field 'addVisitMethodLayout'");
    target.addVisitMethodLayout = finder.castView(view, R.id.add_visit_method_layout, "field 'addVisitMethodLayout'");
    // Tapping this background is how the method picker closes, so it is bound to onClick as well
    // as to a field.
    view = finder.findRequiredView(source, R.id.add_visit_method_layout_background, "field 'addVisitMethodLayoutBackground' and method 'onClick'");
    target.addVisitMethodLayoutBackground = finder.castView(view, R.id.add_visit_method_layout_background, "field 'addVisitMethodLayoutBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visit_method_text, "field 'mVisitMethodText'");
    target.mVisitMethodText = finder.castView(view, R.id.visit_method_text, "field 'mVisitMethodText'");
    // mSubmitBtn gets no listener here; its click handler is set in showNonVisitView.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit, "field 'mSubmitBtn'");
    view = finder.findRequiredView(source, R.id.visit_method_layout, "field 'mVisitMethodLayout' and method 'onClick'");
    // The field is declared as a plain View, so no cast is needed.
    target.mVisitMethodLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel is a click source only and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing only drops references; the listeners set in bind stay on the views.
    target.license = null;
    target.name = null;
    target.phone = null;
    target.line = null;
    target.status = null;
    target.time = null;
    target.totalStar = null;
    target.receptionStar = null;
    target.repairStar = null;
    target.sendcarStar = null;
    target.customerFeedback = null;
    target.addVisitMethodLayout = null;
    target.addVisitMethodLayoutBackground = null;
    target.mVisitMethodText = null;
    target.mSubmitBtn = null;
    target.mVisitMethodLayout = null;
  }
}
