package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

/**
 * Binds each view id to its field and routes clicks to onClick; each lookup is required, so an id
 * missing from the layout fails binding.
 */
public class NewBossItemFragment$$ViewBinder<T extends NewBossItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The numeric literals are view ids matched to the fields named in the messages; the constant
    // names are kept only for R.id.list.
    view = finder.findRequiredView(source, 2131296822, "field 'mDateTextView'");
    target.mDateTextView = finder.castView(view, 2131296822, "field 'mDateTextView'");
    view = finder.findRequiredView(source, 2131297396, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, 2131297396, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, 2131297991, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, 2131297991, "field 'mRightBtn'");
    view = finder.findRequiredView(source, 2131296581, "field 'mCalendarView'");
    target.mCalendarView = finder.castView(view, 2131296581, "field 'mCalendarView'");
    view = finder.findRequiredView(source, 2131297105, "field 'mHalfRingView'");
    target.mHalfRingView = finder.castView(view, 2131297105, "field 'mHalfRingView'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, 2131297792, "field 'mPieChartLayout'");
    target.mPieChartLayout = finder.castView(view, 2131297792, "field 'mPieChartLayout'");
    view = finder.findRequiredView(source, 2131297793, "field 'mPieChartLine'");
    target.mPieChartLine = finder.castView(view, 2131297793, "field 'mPieChartLine'");
    view = finder.findRequiredView(source, 2131297794, "field 'mPieCharView'");
    target.mPieCharView = finder.castView(view, 2131297794, "field 'mPieCharView'");
    // This id is both bound to a field and used as a click target, because turnover_num is in the
    // @OnClick list.
    view = finder.findRequiredView(source, 2131298427, "field 'mTurnoverNumText' and method 'onClick'");
    target.mTurnoverNumText = finder.castView(view, 2131298427, "field 'mTurnoverNumText'");
    // The debouncing listener drops repeat taps that arrive together, so one tap starts only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298428, "field 'mTurnoverPayText'");
    target.mTurnoverPayText = finder.castView(view, 2131298428, "field 'mTurnoverPayText'");
    view = finder.findRequiredView(source, 2131297876, "field 'mPurchaserNumText'");
    target.mPurchaserNumText = finder.castView(view, 2131297876, "field 'mPurchaserNumText'");
    view = finder.findRequiredView(source, 2131297877, "field 'mPurchaserPayText'");
    target.mPurchaserPayText = finder.castView(view, 2131297877, "field 'mPurchaserPayText'");
    view = finder.findRequiredView(source, 2131298365, "field 'mOrderNumText'");
    target.mOrderNumText = finder.castView(view, 2131298365, "field 'mOrderNumText'");
    view = finder.findRequiredView(source, 2131298363, "field 'mCarNumText'");
    target.mCarNumText = finder.castView(view, 2131298363, "field 'mCarNumText'");
    view = finder.findRequiredView(source, 2131298364, "field 'mEmployeeNumText'");
    target.mEmployeeNumText = finder.castView(view, 2131298364, "field 'mEmployeeNumText'");
    view = finder.findRequiredView(source, 2131298366, "field 'mPurchaseNumText'");
    target.mPurchaseNumText = finder.castView(view, 2131298366, "field 'mPurchaseNumText'");
    view = finder.findRequiredView(source, 2131296819, "field 'mDataLayout'");
    target.mDataLayout = finder.castView(view, 2131296819, "field 'mDataLayout'");
    view = finder.findRequiredView(source, 2131297943, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, 2131297943, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, 2131296691, "field 'clayoutContainerManager'");
    target.clayoutContainerManager = finder.castView(view, 2131296691, "field 'clayoutContainerManager'");
    view = finder.findRequiredView(source, 2131297068, "field 'gline_container_four'");
    target.gline_container_four = finder.castView(view, 2131297068, "field 'gline_container_four'");
    view = finder.findRequiredView(source, 2131298496, "field 'tvOrderPayedNum'");
    target.tvOrderPayedNum = finder.castView(view, 2131298496, "field 'tvOrderPayedNum'");
    view = finder.findRequiredView(source, 2131298497, "field 'tvOrderPayingNum'");
    target.tvOrderPayingNum = finder.castView(view, 2131298497, "field 'tvOrderPayingNum'");
    view = finder.findRequiredView(source, 2131298495, "field 'tvOrderPayCancelNum'");
    target.tvOrderPayCancelNum = finder.castView(view, 2131298495, "field 'tvOrderPayCancelNum'");
    view = finder.findRequiredView(source, 2131298557, "field 'tv_container_price_enter' and method 'onClick'");
    target.tv_container_price_enter = finder.castView(view, 2131298557, "field 'tv_container_price_enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298700, "field 'viewVerticalLine'");
    // Assigned without a cast because the field is declared as a plain View.
    target.viewVerticalLine = view;
    view = finder.findRequiredView(source, 2131298514, "field 'tvSCOrderPayingTitle'");
    target.tvSCOrderPayingTitle = finder.castView(view, 2131298514, "field 'tvSCOrderPayingTitle'");
    // These ids are bound only for clicks, with no field; they must stay the same as the @OnClick
    // list in the fragment.
    view = finder.findRequiredView(source, 2131298227, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296983, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297712, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296629, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296697, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298734, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131298426, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297446, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297445, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297444, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mDateTextView = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mCalendarView = null;
    target.mHalfRingView = null;
    target.mListView = null;
    target.mPieChartLayout = null;
    target.mPieChartLine = null;
    target.mPieCharView = null;
    target.mTurnoverNumText = null;
    target.mTurnoverPayText = null;
    target.mPurchaserNumText = null;
    target.mPurchaserPayText = null;
    target.mOrderNumText = null;
    target.mCarNumText = null;
    target.mEmployeeNumText = null;
    target.mPurchaseNumText = null;
    target.mDataLayout = null;
    target.mSwipeLayout = null;
    target.clayoutContainerManager = null;
    target.gline_container_four = null;
    target.tvOrderPayedNum = null;
    target.tvOrderPayingNum = null;
    target.tvOrderPayCancelNum = null;
    target.tv_container_price_enter = null;
    target.viewVerticalLine = null;
    target.tvSCOrderPayingTitle = null;
  }
}
