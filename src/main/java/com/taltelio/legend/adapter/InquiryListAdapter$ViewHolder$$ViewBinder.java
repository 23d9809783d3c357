/*
 * Fills the six view fields of an InquiryListAdapter row holder from its item view, and clears
 * them again on unbind. Each view is looked up by the same id that the holder's @Bind annotation
 * uses, then cast to the field's type.
 */
package com.taltelio.legend.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class InquiryListAdapter$ViewHolder$$ViewBinder<T extends InquiryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout lacks this
    // id, so layout ids and holder ids must stay in step.
    view = finder.findRequiredView(source, 2131297177, "field 'mPlate'");
    target.mPlate = finder.castView(view, 2131297177, "field 'mPlate'");
    view = finder.findRequiredView(source, 2131297175, "field 'mModel'");
    target.mModel = finder.castView(view, 2131297175, "field 'mModel'");
    view = finder.findRequiredView(source, 2131297172, "field 'mDate'");
    target.mDate = finder.castView(view, 2131297172, "field 'mDate'");
    view = finder.findRequiredView(source, 2131297179, "field 'mState'");
    target.mState = finder.castView(view, 2131297179, "field 'mState'");
    view = finder.findRequiredView(source, 2131297176, "field 'mMoney'");
    target.mMoney = finder.castView(view, 2131297176, "field 'mMoney'");
    view = finder.findRequiredView(source, 2131297173, "field 'mImg'");
    target.mImg = finder.castView(view, 2131297173, "field 'mImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop its references to the row's views.
    target.mPlate = null;
    target.mModel = null;
    target.mDate = null;
    target.mState = null;
    target.mMoney = null;
    target.mImg = null;
  }
}
