/*
 * Binds the views of one answer row to the fields of a QuestionListAdapter.ViewHolder and clears
 * them again. bind looks up each view by its id in the source view and stores it, cast to the
 * field's type, in the holder. The ask and best-answer views also get click listeners that forward
 * to the holder's shared onClick. unbind sets every field that bind filled back to null, so the
 * holder stops referring to those views.
 */
package com.taltelio.legend.knowledge.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;
import com.taltelio.legend.components.view.CircleImageView;

public class QuestionListAdapter$ViewHolder$$ViewBinder<T extends QuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from the source layout. The description
   * string names the field, and the method where one is bound, so that error message points at the
   * right member. The same local view is reused for every lookup, so each cast and listener must
   * follow its own lookup directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.is_expert, "field 'isExpert'");
    target.isExpert = finder.castView(view, R.id.is_expert, "field 'isExpert'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The description names both the field and onClick because this view is used twice: as tvAsk
    // and as the click source. DebouncingOnClickListener drops rapid repeat clicks before they
    // reach target.onClick, which sees the clicked view and can branch on its id.
    view = finder.findRequiredView(source, R.id.tvAsk, "field 'tvAsk' and method 'onClick'");
    target.tvAsk = finder.castView(view, R.id.tvAsk, "field 'tvAsk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBestAnswer, "field 'tvBestAnswer' and method 'onClick'");
    target.tvBestAnswer = finder.castView(view, R.id.tvBestAnswer, "field 'tvBestAnswer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.ivBestAnswer, "field 'ivBestAnswer'");
    target.ivBestAnswer = finder.castView(view, R.id.ivBestAnswer, "field 'ivBestAnswer'");
    view = finder.findRequiredView(source, R.id.llQAContainer, "field 'llQAContainer'");
    target.llQAContainer = finder.castView(view, R.id.llQAContainer, "field 'llQAContainer'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    // No cast is needed here because the field line is declared as a plain View.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.llContent, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.llContent, "field 'mLlContent'");
  }

  /**
   * Nulls exactly the eleven fields set in bind. The answer field is not touched.
   */
  @Override public void unbind(T target) {
    target.nickName = null;
    target.isExpert = null;
    target.time = null;
    target.tvAsk = null;
    target.tvBestAnswer = null;
    target.contentLayout = null;
    target.ivBestAnswer = null;
    target.llQAContainer = null;
    target.ivAvatar = null;
    target.line = null;
    target.mLlContent = null;
  }
}
