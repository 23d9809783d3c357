package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class TodoListDbjAdapter$ViewHolder$$ViewBinder<T extends TodoListDbjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name if its id is absent from the row.
    view = finder.findRequiredView(source, 2131297177, "field 'mPlate'");
    target.mPlate = finder.castView(view, 2131297177, "field 'mPlate'");
    view = finder.findRequiredView(source, 2131297174, "field 'mInquiryListItemLayout'");
    // The container field is a plain View, so the found view is assigned without castView.
    target.mInquiryListItemLayout = view;
    view = finder.findRequiredView(source, 2131297175, "field 'mModel'");
    target.mModel = finder.castView(view, 2131297175, "field 'mModel'");
    view = finder.findRequiredView(source, 2131297172, "field 'mDate'");
    target.mDate = finder.castView(view, 2131297172, "field 'mDate'");
    view = finder.findRequiredView(source, 2131297179, "field 'mState'");
    target.mState = finder.castView(view, 2131297179, "field 'mState'");
    view = finder.findRequiredView(source, 2131297176, "field 'mMoney'");
    target.mMoney = finder.castView(view, 2131297176, "field 'mMoney'");
    view = finder.findRequiredView(source, 2131297178, "field 'mShopName'");
    target.mShopName = finder.castView(view, 2131297178, "field 'mShopName'");
    view = finder.findRequiredView(source, 2131297173, "field 'mImg'");
    target.mImg = finder.castView(view, 2131297173, "field 'mImg'");
  }

  /**
   * Every field assigned in bind is nulled here, so the holder keeps no reference to the row's
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPlate = null;
    target.mInquiryListItemLayout = null;
    target.mModel = null;
    target.mDate = null;
    target.mState = null;
    target.mMoney = null;
    target.mShopName = null;
    target.mImg = null;
  }
}
