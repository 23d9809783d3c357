/*
 * Shows one page of the boss business report, either a single day or a single month as chosen by
 * the isDay bundle flag, and sends the user's navigation choices out over RxBus. initView reads
 * the bundle, wires the arrow and calendar controls and asks NewBossItemPresenter for the report
 * and warehouse status. The presenter answers through the view callbacks showProgress,
 * showBusinessReport, showCounterOrder, showWarehouseStatus and dismiss, which fill the bound
 * widgets. Date changes are not applied locally: the arrows post GoPrevious or GoNext AppEvents,
 * and the calendar popup posts a day or month offset, for whatever subscribes on RxBus. Clicks on
 * dashboard entries go through onClick, which launches the matching screen with the presenter's
 * date.
 */
package com.taltelio.legend.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.MonthCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.taltelio.legend.Constants;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.BusinessReportVO;
import com.taltelio.legend.entity.SCOrder;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.NewBossItemPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.OnlineConfigUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.util.TrackUtil;
import com.taltelio.legend.view.HalfRingView;
import com.taltelio.legend.view.PieChartView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bound views are assigned by the generated ViewBinder and are valid only between bind and unbind;
 * the fields stay package-private so that binder can write them.
 */
public class NewBossItemFragment extends BaseFragment<NewBossItemPresenter> implements NewBossItemPresenter.NewBossItemView {
    @Bind(R.id.date)TextView mDateTextView;
    @Bind(R.id.menu_pre)ImageView mLeftBtn;
    @Bind(R.id.menu_behind)ImageView mRightBtn;
    @Bind(R.id.menu_calendar)ImageView mCalendarView;
    @Bind(R.id.half_ring_view)HalfRingView mHalfRingView;
    @Bind(R.id.list)LinearLayout mListView;
    @Bind(R.id.pie_chart_layout)RelativeLayout mPieChartLayout;
    @Bind(R.id.pie_chart_line)ImageView mPieChartLine;
    @Bind(R.id.pie_char_view)PieChartView mPieCharView;
    @Bind(R.id.turnover_num)TextView mTurnoverNumText;
    @Bind(R.id.turnover_pay_text)TextView mTurnoverPayText;
    @Bind(R.id.purchaser_num)TextView mPurchaserNumText;
    @Bind(R.id.purchaser_pay_text)TextView mPurchaserPayText;
    @Bind(R.id.order_num)TextView mOrderNumText;
    @Bind(R.id.car_num)TextView mCarNumText;
    @Bind(R.id.employee_num)TextView mEmployeeNumText;
    @Bind(R.id.purchase_num)TextView mPurchaseNumText;
    @Bind(R.id.data_layout)LinearLayout mDataLayout;
    @Bind(R.id.swipe_layout)SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.clayout_container_manager) ConstraintLayout clayoutContainerManager;
    @Bind(R.id.gline_container_four)Guideline gline_container_four;
    @Bind(R.id.tv_order_payed_num) TextView tvOrderPayedNum;
    @Bind(R.id.tv_order_paying_num) TextView tvOrderPayingNum;
    @Bind(R.id.tv_order_paycancel_num) TextView tvOrderPayCancelNum;
    @Bind(R.id.tv_container_price_enter) TextView tv_container_price_enter;
    @Bind(R.id.view_vertical_line) View viewVerticalLine;
    @Bind(R.id.tv_scorder_paying_title) TextView tvSCOrderPayingTitle;
    /**
     * Chosen once in initView from the bundle (default true) and read everywhere else. It picks
     * report type 1 for day and 2 for month, the calendar flavour in the popup, and the today or
     * this-month label.
     */
    private boolean isDay;
    /**
     * Built lazily by showCalendar and reset to null by every dismiss path inside the popup, so
     * the next open rebuilds it. onPause only dismisses it, leaving the reference for reuse.
     */
    private PopupWindow popupWindow;
    /**
     * Row title colours, paired index by index with icons; showBusinessReport wraps both with i %
     * length.
     */
    private int[] colors = {Color.parseColor("#fec55c"), Color.parseColor("#59dcd7"), Color.parseColor("#afa9fe"), Color.parseColor("#fd8080"), Color.parseColor("#3ac3a8"), Color.parseColor("#dcd8d5")};
    private int[] icons = {R.mipmap.income_icon_1, R.mipmap.income_icon_2, R.mipmap.income_icon_3, R.mipmap.income_icon_4, R.mipmap.income_icon_5, R.mipmap.income_icon_6};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boss_item_new;
    }

    @Override
    protected NewBossItemPresenter initPresenter() {
        return new NewBossItemPresenter(this);
    }

    /**
     * Last day offset picked in the day calendar. It survives between popup openings and is still
     * 0 if nothing has been picked when the confirm button is pressed.
     */
    private int dayOffset = 0;
    /**
     * Opens a full-width popup under the action bar's custom view, or under the calendar icon if
     * there is no action bar. In day mode it offers a date grid; in month mode it offers a month
     * picker. The popup only reports offsets on RxBus; it does not change this fragment's data
     * itself.
     */
    private void showCalendar() {
        if(popupWindow == null) {
            View contentView = View.inflate(thisActivity, R.layout.popup_calendar_top, null);
            LinearLayout dayLayout = (LinearLayout)contentView.findViewById(R.id.day_layout);
            MaterialCalendarView materialCalendarView = (MaterialCalendarView)contentView.findViewById(R.id.calendar_view);
            materialCalendarView.setShowOtherDates(1);
            // currentYear and currentMonth are captured once when the popup is built;
            // Calendar.MONTH is zero-based, and the month offset formula below uses that raw
            // value.
            Calendar calendar = Calendar.getInstance();
            final int currentYear = calendar.get(Calendar.YEAR);
            final int currentMonth = calendar.get(Calendar.MONTH);
            materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                    // 选中日期距今天的天数偏移
                    long millis = System.currentTimeMillis() - date.getDate().getTime();
                    // Converts the millisecond gap into fractional days, for example a 39-hour gap
                    // gives 1.625.
                    double offset = 1.0D * millis / (24 * 60 * 60 * 1000);
                    if(offset == 0 && millis < 0) {
                        dayOffset = 0;
                    } else {
                        // The cast truncates toward zero and one is added, so 1.625 days becomes 2
                        // and a selection 15 hours in the past (0.625) becomes 1.
                        dayOffset = (int) offset + 1;
                    }
                }
            });
            TextView todayBtn = (TextView)contentView.findViewById(R.id.today_tv);
            todayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The day offset is posted as a String, whereas onMonthSelected posts the
                    // month offset as an Integer, so the two kinds of event reach RxBus as
                    // different types.
                    RxBus.getInstance().post(String.valueOf(dayOffset));
                    popupWindow.dismiss();
                    // Nulling the reference makes the next showCalendar build a fresh popup with a
                    // new listener set.
                    popupWindow = null;
                }
            });
            TextView cancelBtn = (TextView)contentView.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            MonthCalendarView monthCalendarView = (MonthCalendarView)contentView.findViewById(R.id.month_calendar_view);
            monthCalendarView.setOnMonthClickListener(new MonthCalendarView.OnMonthClickListener() {
                @Override
                public void onMonthReleased() {
                    popupWindow.dismiss();
                    popupWindow = null;
                }

                @Override
                public void onMonthSelected(int month, int year) {
                    // 选中月份距当前月份的偏移
                    int monthOffset = (currentYear - year) * 12  + (currentMonth - month + 1);
                    // Worked example: a year gap of 1, currentMonth 2 and month 11 gives 12 + (2 -
                    // 11 + 1) = 4. The value is posted at once, and the popup closes only on
                    // onMonthReleased.
                    RxBus.getInstance().post(monthOffset);
                }
            });
            // Exactly one picker is visible, chosen by isDay; the day row with its buttons appears
            // only alongside the date grid.
            materialCalendarView.setVisibility(isDay ? View.VISIBLE : View.GONE);
            monthCalendarView.setVisibility(isDay ? View.GONE : View.VISIBLE);
            dayLayout.setVisibility(isDay ? View.VISIBLE : View.GONE);
            // Tapping anywhere on the popup's background that no child consumes closes it without
            // posting anything.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        ActionBar actionBar = ((BaseActivity)thisActivity).getSupportActionBar();
        // On Android N and later the popup is sized explicitly to the screen height minus the
        // bottom edge of the action bar view, so it fills the space below the bar. For example, a
        // 1920-pixel screen with the bar ending at 200 gives a height of 1720. On older versions
        // it keeps the WRAP_CONTENT height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect globalVisibleRect = new Rect();
            if(actionBar != null) {
                actionBar.getCustomView().getGlobalVisibleRect(globalVisibleRect);
                int windowHeight = actionBar.getCustomView().getResources().getDisplayMetrics().heightPixels - globalVisibleRect.bottom;
                popupWindow.setHeight(windowHeight);
            }
        }
        popupWindow.showAsDropDown(actionBar != null ? actionBar.getCustomView() : mCalendarView);
    }

    /**
     * The three order counts are turned into text with + "" because setText with a bare int would
     * be read as a string resource id.
     */
    @Override
    public void showCounterOrder(SCOrder scOrder) {
        tvOrderPayingNum.setText(scOrder.getWaitPayNum()+"");
        tvOrderPayedNum.setText(scOrder.getOrderOverNum()+"");
        tvOrderPayCancelNum.setText(scOrder.getOrderCancleNum()+"");
    }

    /**
     * Called by the presenter when a load finishes; the null check covers a callback arriving
     * after unbind has cleared mSwipeLayout.
     */
    @Override
    public void dismiss() {
        if(mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void initView() {
        mSwipeLayout.setColorSchemeResources(R.color.base_blue_old, R.color.base_green, R.color.base_orange, R.color.base_red);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadBusinessReport(isDay ? 1 : 2, mPresenter.date);
                mPresenter.loadWarehouses(true);
            }
        });
        // Bundle flags: "first" marks the earliest page and disables the back arrow, and "final"
        // marks the current period. The final page gets the fixed label "今日" or "本月" instead of
        // the bundle's "dateStr", and its forward arrow is disabled.
        boolean isFirst = mBundle.getBoolean("first", true);
        boolean isFinal = mBundle.getBoolean("final", false);
        isDay = mBundle.getBoolean("isDay", true);
        mDataLayout.setVisibility(isDay ? View.VISIBLE : View.GONE);
        if(isFinal) {
            mDateTextView.setText(isDay ? "今日" : "本月");
        } else {
            mDateTextView.setText(mBundle.getString("dateStr"));
        }
        mLeftBtn.setImageResource(isFirst ? R.mipmap.date_menu_pre_enb : R.mipmap.date_menu_pre);
        mRightBtn.setImageResource(isFinal ? R.mipmap.date_menu_next_dis : R.mipmap.date_menu_next);
        mLeftBtn.setEnabled(!isFirst);
        mRightBtn.setEnabled(!isFinal);
        // The arrows do not change the date here; they post navigation events for a subscriber
        // elsewhere to move to the neighbouring page.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackEvent(Constants.BOSS_MENU_PRE);
                RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.GoPrevious));
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackEvent(Constants.BOSS_MENU_BEH);
                RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.GoNext));
            }
        });
        mDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackEvent(Constants.BOSS_MENU_CALENDAR);
                showCalendar();
            }
        });
        mCalendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackEvent(Constants.BOSS_MENU_CALENDAR);
                showCalendar();
            }
        });
        // Initial load happens once per view creation with the bundle's date, after all controls
        // are wired.
        mPresenter.loadBusinessReport(isDay ? 1 : 2, mBundle.getString("date"));
        mPresenter.loadWarehouses(true);
    }

    /**
     * The price entry and its divider appear only when the presenter reports a car and the online
     * switch enables price management. The guideline moves to 270dp when they are shown and to
     * 160dp when they are hidden, so the row's layout matches the number of visible entries.
     */
    @Override
    public void showWarehouseStatus(boolean hasWareHouse, boolean hasCar) {
        clayoutContainerManager.setVisibility(hasWareHouse ? View.VISIBLE : View.GONE);
        if (hasCar &&  OnlineConfigUtil.isPriceManagerEnabled()) {
            tv_container_price_enter.setVisibility(View.VISIBLE);
            viewVerticalLine.setVisibility(View.VISIBLE);
            gline_container_four.setGuidelineBegin(AppUtil.dpToPx(270.0F));
        } else {
            tv_container_price_enter.setVisibility(View.GONE);
            viewVerticalLine.setVisibility(View.GONE);
            gline_container_four.setGuidelineBegin(AppUtil.dpToPx(160.0F));

        }
        // getSessionToken is checked for null before contains, and only a token containing "JCHZY"
        // selects the "待确认订单" title; all other cases, including no token, show "待支付订单".
        tvSCOrderPayingTitle.setText(SpUtil.getSessionToken()!=null&&SpUtil.getSessionToken().contains("JCHZY") ? "待确认订单":"待支付订单");

    }

    /**
     * One handler for all 12 clickable ids; most cases record a tracking event and then open a
     * screen with the presenter's current date.
     */
    @OnClick({R.id.turnover_query, R.id.new_order, R.id.container_manager, R.id.attendance, R.id.go_assign_order,
            R.id.recharge, R.id.turnover_num, R.id.turnover_num_underline, R.id.scorder_all_text, R.id.scorder_payed_text,
            R.id.scorder_paying_text, R.id.tv_container_price_enter})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_order:
                TrackUtil.trackEvent(Constants.BOSS_MENU_ORDER);
                ActivityUtil.launchNowArchivesReserveFromFragment(thisFragment, mPresenter.date);
                break;
            case R.id.attendance:
                String signQueryYearMonth = mPresenter.date;
                // The attendance screen takes a year-month value, so a three-part date such as
                // x-y-z is cut to x-y. A two-part value passes through unchanged.
                if (signQueryYearMonth.split("-").length == 3) {
                    signQueryYearMonth = signQueryYearMonth.split("-")[0] + "-" + signQueryYearMonth.split("-")[1];
                }
                TrackUtil.trackEvent(Constants.BOSS_MENU_CLOCK);
                ActivityUtil.launchAttendListFromFragment(thisFragment, signQueryYearMonth);
                break;
            case R.id.go_assign_order:
                TrackUtil.trackEvent(Constants.BOSS_MENU_TRAIN);
                // go_assign_order and turnover_num open the same order screen; the last argument
                // is 0 here, and 1 for day or 2 for month pages in the turnover_num case.
                ActivityUtil.launchNowOrderFromFragment(thisFragment, mPresenter.date, 0);
                break;
            case R.id.recharge:
                TrackUtil.trackEvent(Constants.BOSS_MENU_RECHARGE);
                ActivityUtil.launchMemberRechargeFromFragment(thisFragment, mPresenter.date);
                break;
            case R.id.turnover_query:
                TrackUtil.trackEvent(Constants.BOSS_MENU_STATISTICS);
                ActivityUtil.launchTurnoverStatisticsFromFragment(this, mPresenter.date);
                break;
            case R.id.turnover_num:
            case R.id.turnover_num_underline:
                TrackUtil.trackEvent(Constants.BOSS_MENU_TURNOVER);
                ActivityUtil.launchNowOrderFromFragment(thisFragment, mPresenter.date, isDay ? 1 : 2);
                break;
            case R.id.scorder_all_text:
                // The three order summary links open the same React page, differing only in the
                // orderStatus value (0, 1 or 2) passed as JSON parameters.
                ActivityUtil.launchReactPageJumpTo(getActivity(), "OrderList", "{\"orderStatus\":0}", "");
                break;
            case R.id.scorder_payed_text:
                ActivityUtil.launchReactPageJumpTo(getActivity(), "OrderList", "{\"orderStatus\":1}", "");
                break;
            case R.id.scorder_paying_text:
                ActivityUtil.launchReactPageJumpTo(getActivity(), "OrderList", "{\"orderStatus\":2}", "");
                break;
            case R.id.tv_container_price_enter:
                Umeng.onEvent(thisActivity, "click_setprice");
                ActivityUtil.launchReactPageJumpTo(getActivity(), "ContainerDisplayPrice", "", "");
                break;
            case R.id.container_manager:
                // The explanation page URL is formed by appending a fixed path to the online
                // config value.
                ActivityUtil.launchWebPage(getActivity(), MyApplicationLike.getOnlineConfig() +"/legend/html/app/report/explain_01.html", null);
                break;
        }
    }

    /**
     * Closes any open calendar popup when the fragment pauses, so it is not left floating over
     * another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Warehouse status is refreshed with false on resume, but only for a fragment currently
        // visible to the user and after the presenter exists.
        if (getUserVisibleHint() && mPresenter != null) {
            mPresenter.loadWarehouses(false);
        }
    }


    /**
     * Each pie legend row carries its list index as its tag, so a tap selects the matching slice
     * in mPieCharView.
     */
    private View.OnClickListener pieChartItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPieCharView.selectItem((Integer)v.getTag());
        }
    };

    @Override
    public void showBusinessReport(BusinessReportVO businessReportVO) {
        final List<BusinessReportVO.BusinessPaidVO> paidList = businessReportVO.businessPaidVOList;
        mPieChartLayout.setVisibility(paidList != null && paidList.size() > 0 ? View.VISIBLE : View.GONE);
        mPieChartLine.setVisibility(paidList != null && paidList.size() > 0 ? View.VISIBLE : View.GONE);
        if(paidList != null && paidList.size() > 0) {
            String[] pieTitles = new String[paidList.size()];
            float[] pieNums = new float[paidList.size()];
            // Old legend rows are removed before rebuilding, so repeated reports do not stack
            // duplicate rows.
            mListView.removeAllViews();
            for(int i = 0;i < paidList.size();i++) {
                BusinessReportVO.BusinessPaidVO businessPaidVO = paidList.get(i);
                pieTitles[i] = businessPaidVO.paymentName;
                pieNums[i] = businessPaidVO.amountRate;

                View view = View.inflate(getContext(), R.layout.pie_chart_layout_item, null);
                RelativeLayout itemLayout = (RelativeLayout)view.findViewById(R.id.item_layout);
                itemLayout.setTag(i);
                itemLayout.setOnClickListener(pieChartItemListener);
                ImageView itemIcon = (ImageView)view.findViewById(R.id.item_icon);
                TextView itemTitleText = (TextView)view.findViewById(R.id.item_title_text);
                TextView itemPayText = (TextView)view.findViewById(R.id.pay_text);
                TextView itemPercentText = (TextView)view.findViewById(R.id.percent);
                // icons and colors hold six entries, so a list with more than six payment types
                // starts again from the first entry of both arrays.
                itemIcon.setImageResource(icons[i % icons.length]);
                itemTitleText.setText(businessPaidVO.paymentName);
                itemTitleText.setTextColor(colors[i % colors.length]);
                // Locale.CHINA fixes '.' as the decimal separator whatever the device locale, so
                // for example 12.5 is shown as ¥12.50.
                itemPayText.setText(String.format(Locale.CHINA, "¥%.2f", businessPaidVO.payAmount));
                // A rate of exactly 0 is shown as "<0.01%" rather than "0.0%"; any other rate is
                // printed as stored with a % sign.
                itemPercentText.setText(businessPaidVO.amountRate == 0 ? "<0.01%" : businessPaidVO.amountRate + "%");
                mListView.addView(view);
            }
            mPieCharView.setLabel(pieTitles);
            mPieCharView.setPercent(pieNums);
        }
        // Money totals use two decimals, while counts are written with String.valueOf so that
        // integer values are not passed to setText as resource ids.
        mTurnoverNumText.setText(String.format(Locale.CHINA, "%.2f", businessReportVO.businessAmount));
        mTurnoverPayText.setText(String.format(Locale.CHINA, "%.2f", businessReportVO.paidInAmount));
        mPurchaserNumText.setText(String.format(Locale.CHINA, "%.2f", businessReportVO.purchaseAmount));
        mPurchaserPayText.setText(String.format(Locale.CHINA, "%.2f", businessReportVO.paidOutAmount));
        mOrderNumText.setText(String.valueOf(businessReportVO.appointNum));
        mCarNumText.setText(String.valueOf(businessReportVO.orderNum));
        mEmployeeNumText.setText(String.valueOf(businessReportVO.punchEmployeeStr));
        mPurchaseNumText.setText(String.format(Locale.CHINA, "%.2f", businessReportVO.cardRechargeAmount));
        mHalfRingView.setLeftPercent(businessReportVO.rate);
    }

    /**
     * Called by the presenter when a load starts; it shows the pull-to-refresh spinner, which
     * dismiss later hides.
     */
    @Override
    public void showProgress() {
        mSwipeLayout.setRefreshing(true);
    }
}
