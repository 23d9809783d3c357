/*
 * Binds the four views of one outward list row (a container layout, a name label and two prompt
 * labels) from the row view onto a ViewHolder, and clears them in unbind; the ViewHolder
 * constructor triggers bind through ButterKnife.bind.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kernal.smartvision.R;

public class EditDetectOutwardActivity$ViewHolder$$ViewBinder<T extends EditDetectOutwardActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The name label is found by a numeric resource id rather than an R constant, and the same
    // number is passed to the cast.
    view = finder.findRequiredView(source, 2131297615, "field 'name'");
    target.name = finder.castView(view, 2131297615, "field 'name'");
    view = finder.findRequiredView(source, R.id.left_prompt, "field 'leftPrompt'");
    target.leftPrompt = finder.castView(view, R.id.left_prompt, "field 'leftPrompt'");
    view = finder.findRequiredView(source, R.id.right_prompt, "field 'rightPrompt'");
    target.rightPrompt = finder.castView(view, R.id.right_prompt, "field 'rightPrompt'");
  }

  @Override
  public void unbind(T target) {
    target.layout = null;
    target.name = null;
    target.leftPrompt = null;
    target.rightPrompt = null;
  }
}
