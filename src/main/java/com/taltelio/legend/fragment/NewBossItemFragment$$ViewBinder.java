/*
 * Wires the boss dashboard fragment to its layout by hand, doing at run time what the @Bind and
 * @OnClick annotations on NewBossItemFragment declare. bind looks up each view by resource id
 * inside the supplied source and casts it to the field's type. It stores the view in the matching
 * fragment field, and for the clickable ids it attaches a debouncing listener that forwards every
 * click to the fragment's single onClick switch. unbind is the counterpart that clears the stored
 * view references; bind must run before the fragment touches any of these fields.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kernal.smartvision.R;

/**
 * Binder for NewBossItemFragment and its subclasses, used through ButterKnife's ViewBinder
 * contract; it holds no state of its own, so one instance can bind any number of targets.
 */
public class NewBossItemFragment$$ViewBinder<T extends NewBossItemFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds 27 view fields and 12 click listeners. ten ids are looked up only to receive a listener
   * and are never stored. Each findRequiredView call fails with an exception naming the quoted
   * field or method text if the id is absent from the source layout, so a layout missing any of
   * these ids cannot be bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view, then cast it to the field's declared type,
    // reusing the same description text so a type mismatch names the field in its error.
    view = finder.findRequiredView(source, R.id.date, "field 'mDateTextView'");
    target.mDateTextView = finder.castView(view, R.id.date, "field 'mDateTextView'");
    view = finder.findRequiredView(source, R.id.menu_pre, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.menu_pre, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.menu_behind, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.menu_behind, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.menu_calendar, "field 'mCalendarView'");
    target.mCalendarView = finder.castView(view, R.id.menu_calendar, "field 'mCalendarView'");
    view = finder.findRequiredView(source, R.id.half_ring_view, "field 'mHalfRingView'");
    target.mHalfRingView = finder.castView(view, R.id.half_ring_view, "field 'mHalfRingView'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pie_chart_layout, "field 'mPieChartLayout'");
    target.mPieChartLayout = finder.castView(view, R.id.pie_chart_layout, "field 'mPieChartLayout'");
    view = finder.findRequiredView(source, R.id.pie_chart_line, "field 'mPieChartLine'");
    target.mPieChartLine = finder.castView(view, R.id.pie_chart_line, "field 'mPieChartLine'");
    view = finder.findRequiredView(source, R.id.pie_char_view, "field 'mPieCharView'");
    target.mPieCharView = finder.castView(view, R.id.pie_char_view, "field 'mPieCharView'");
    // turnover_num is both stored as a field and made clickable, which is why its description
    // mentions the field and the method 'onClick'.
    view = finder.findRequiredView(source, R.id.turnover_num, "field 'mTurnoverNumText' and method 'onClick'");
    target.mTurnoverNumText = finder.castView(view, R.id.turnover_num, "field 'mTurnoverNumText'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap opens only one screen; doClick passes the tapped view through
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.turnover_pay_text, "field 'mTurnoverPayText'");
    target.mTurnoverPayText = finder.castView(view, R.id.turnover_pay_text, "field 'mTurnoverPayText'");
    view = finder.findRequiredView(source, R.id.purchaser_num, "field 'mPurchaserNumText'");
    target.mPurchaserNumText = finder.castView(view, R.id.purchaser_num, "field 'mPurchaserNumText'");
    view = finder.findRequiredView(source, R.id.purchaser_pay_text, "field 'mPurchaserPayText'");
    target.mPurchaserPayText = finder.castView(view, R.id.purchaser_pay_text, "field 'mPurchaserPayText'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNumText'");
    target.mOrderNumText = finder.castView(view, R.id.order_num, "field 'mOrderNumText'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'mCarNumText'");
    target.mCarNumText = finder.castView(view, R.id.car_num, "field 'mCarNumText'");
    view = finder.findRequiredView(source, R.id.employee_num, "field 'mEmployeeNumText'");
    target.mEmployeeNumText = finder.castView(view, R.id.employee_num, "field 'mEmployeeNumText'");
    view = finder.findRequiredView(source, R.id.purchase_num, "field 'mPurchaseNumText'");
    target.mPurchaseNumText = finder.castView(view, R.id.purchase_num, "field 'mPurchaseNumText'");
    view = finder.findRequiredView(source, R.id.data_layout, "field 'mDataLayout'");
    target.mDataLayout = finder.castView(view, R.id.data_layout, "field 'mDataLayout'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.clayout_container_manager, "field 'clayoutContainerManager'");
    target.clayoutContainerManager = finder.castView(view, R.id.clayout_container_manager, "field 'clayoutContainerManager'");
    view = finder.findRequiredView(source, R.id.gline_container_four, "field 'gline_container_four'");
    target.gline_container_four = finder.castView(view, R.id.gline_container_four, "field 'gline_container_four'");
    view = finder.findRequiredView(source, R.id.tv_order_payed_num, "field 'tvOrderPayedNum'");
    target.tvOrderPayedNum = finder.castView(view, R.id.tv_order_payed_num, "field 'tvOrderPayedNum'");
    view = finder.findRequiredView(source, R.id.tv_order_paying_num, "field 'tvOrderPayingNum'");
    target.tvOrderPayingNum = finder.castView(view, R.id.tv_order_paying_num, "field 'tvOrderPayingNum'");
    view = finder.findRequiredView(source, R.id.tv_order_paycancel_num, "field 'tvOrderPayCancelNum'");
    target.tvOrderPayCancelNum = finder.castView(view, R.id.tv_order_paycancel_num, "field 'tvOrderPayCancelNum'");
    // tv_container_price_enter is the second view that is both a field and a click target; its
    // visibility is toggled later by showWarehouseStatus.
    view = finder.findRequiredView(source, R.id.tv_container_price_enter, "field 'tv_container_price_enter' and method 'onClick'");
    target.tv_container_price_enter = finder.castView(view, R.id.tv_container_price_enter, "field 'tv_container_price_enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No cast is needed here because viewVerticalLine is declared as a plain View, so the found
    // view is assigned directly.
    view = finder.findRequiredView(source, R.id.view_vertical_line, "field 'viewVerticalLine'");
    target.viewVerticalLine = view;
    view = finder.findRequiredView(source, R.id.tv_scorder_paying_title, "field 'tvSCOrderPayingTitle'");
    target.tvSCOrderPayingTitle = finder.castView(view, R.id.tv_scorder_paying_title, "field 'tvSCOrderPayingTitle'");
    // From here on, each of the ten lookups exists only to attach a click forwarder; the looked-up
    // view is discarded after the listener is set.
    view = finder.findRequiredView(source, R.id.turnover_query, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_manager, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.go_assign_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.attendance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.turnover_num_underline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scorder_paying_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scorder_payed_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scorder_all_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment stops holding views
   * of a torn-down layout. The click listeners stay on the views themselves, and callers such as
   * dismiss in the fragment null-check fields that may be read after this runs.
   */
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
