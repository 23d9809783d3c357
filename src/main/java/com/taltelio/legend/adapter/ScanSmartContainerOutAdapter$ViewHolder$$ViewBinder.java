/*
 * Binds ScanSmartContainerOutAdapter's row holder to its views, the row's ConstraintLayout, two
 * TextViews and an ImageView, by id in bind, and clears them in unbind.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public class ScanSmartContainerOutAdapter$ViewHolder$$ViewBinder<T extends ScanSmartContainerOutAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView casts to the field's declared type, so each id must refer to a view of that type or
    // bind throws with the quoted field name.
    view = finder.findRequiredView(source, 2131297213, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, 2131297213, "field 'itemLayout'");
    view = finder.findRequiredView(source, 2131298592, "field 'mScName'");
    target.mScName = finder.castView(view, 2131298592, "field 'mScName'");
    view = finder.findRequiredView(source, 2131298591, "field 'mScGoods'");
    target.mScGoods = finder.castView(view, 2131298591, "field 'mScGoods'");
    view = finder.findRequiredView(source, 2131297288, "field 'mScImg'");
    target.mScImg = finder.castView(view, 2131297288, "field 'mScImg'");
  }

  @Override public void unbind(T target) {
    target.itemLayout = null;
    target.mScName = null;
    target.mScGoods = null;
    target.mScImg = null;
  }
}
