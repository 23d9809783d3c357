/*
 * Shows one day's or one month's performance and commission totals, either as a staff list or for
 * a single staff member, inside a pull-to-refresh screen. initView reads the page's flags and date
 * from mBundle, wires the buttons and asks PerformanceItemPresenter to load data. The presenter
 * answers through showPerformance or showStaffPerformance and drives the spinner through
 * showProgress and dismiss. Previous, next and date-picker choices are not handled here; they are
 * posted on RxBus. isDay is set once in initView and decides the load mode, the labels, which
 * picker the popup shows and what the detail screens receive.
 */
package com.taltelio.legend.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.selroza.acr.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.MonthCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.StaffPerformanceVO;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.presenter.PerformanceItemPresenter;
import com.taltelio.legend.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PerformanceItemFragment extends BaseFragment<PerformanceItemPresenter> implements PerformanceItemPresenter.PerformanceItemView {

    /**
     * Filled by PerformanceItemFragment$$ViewBinder, which assigns these fields directly, so they
     * must stay visible to that class in the same package.
     */
    @Bind(R.id.title)
    TextView mTitleText;
    @Bind(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.date)
    TextView mDateTextView;
    @Bind(R.id.left_btn)
    ImageView mLeftBtn;
    @Bind(R.id.right_btn)
    ImageView mRightBtn;
    @Bind(R.id.calendar)
    ImageView mCalendarView;
    @Bind(R.id.performance_layout)
    LinearLayout mPerformanceLayout;
    @Bind(R.id.percentage_title)
    TextView mPercentageTitle;
    @Bind(R.id.total_percentage)
    TextView mTotalPercentage;
    @Bind(R.id.performance_title)
    TextView mPerformanceTitle;
    @Bind(R.id.total_performance)
    TextView mTotalPerformance;

    /**
     * Days back from now to the date last tapped in the day calendar. The calendar listener writes
     * it and the done button posts it.
     */
    private int selectedDayOffset;
    /**
     * True for a day page and false for a month page. It is read from the bundle in initView and
     * defaults to true.
     */
    private boolean isDay;
    /**
     * Child rows added by expanding staff rows in showPerformance. On collapse, every view in this
     * list is removed from the clicked row.
     */
    private List<View> performanceViews = new ArrayList<>();

    /**
     * Built lazily by showDatePopup. The done, cancel, month-release and background handlers set
     * it back to null, so the next tap builds it again; onPause only dismisses it.
     */
    private PopupWindow calendarPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staff_performance_detail;
    }

    @Override
    protected PerformanceItemPresenter initPresenter() {
        return new PerformanceItemPresenter(this);
    }

    @Override
    public void initView() {
        mSwipeLayout.setColorSchemeResources(R.color.ins_red, R.color.ins_green, R.color.ins_blue, R.color.ins_orange);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the same mode code as the first load (1 for a day page, 0 for a
                // month page) and the page's bundle date.
                mPresenter.loadPerformance(isDay ? 1 : 0, mBundle.getString("date", ""));
            }
        });

        // Missing keys default to the first page, not the last, in day mode. first disables the
        // left arrow and final disables the right one.
        boolean isFirst = mBundle.getBoolean("first", true);
        boolean isFinal = mBundle.getBoolean("final", false);
        isDay = mBundle.getBoolean("isDay", true);

        // The last page shows a fixed label for the current day or month instead of its bundle
        // date.
        if (isFinal) {
            mDateTextView.setText(isDay ? "今日" : "本月");
        } else {
            mDateTextView.setText(mBundle.getString("date", ""));
        }

        mLeftBtn.setImageResource(isFirst ? R.mipmap.icon_date_l_disable : R.mipmap.icon_date_l);
        mRightBtn.setImageResource(isFinal ? R.mipmap.icon_date_r_disable : R.mipmap.icon_date_r);

        // Disabling the arrows, as well as swapping their icons, stops a click from posting a move
        // past either end.
        mLeftBtn.setEnabled(!isFirst);
        mRightBtn.setEnabled(!isFinal);

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment doesn't change pages itself; the event is picked up by an RxBus
                // subscriber.
                RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.GoPrevious));
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.GoNext));
            }
        });

        mDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePopup();
            }
        });

        mCalendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePopup();
            }
        });

        mPercentageTitle.setText(isDay ? "当日提成:" : "当月提成:");
        mPerformanceTitle.setText(isDay ? "当日业绩:" : "当月业绩:");
        // First load, using the same mode code and date as the swipe refresh.
        mPresenter.loadPerformance(isDay ? 1 : 0, mBundle.getString("date", ""));
    }

    private void showDatePopup() {

        // Views and listeners are built only when no popup exists. Each closing handler nulls the
        // field, so a fresh popup is built on the next call.
        if (calendarPopup == null) {

            View selectContainer = View.inflate(thisActivity, R.layout.popup_date_select, null);

            LinearLayout navigationBar = (LinearLayout) selectContainer.findViewById(R.id.navigation_bar);
            MaterialCalendarView calendarView = (MaterialCalendarView) selectContainer.findViewById(R.id.date_calendar);
            calendarView.setShowOtherDates(1);
            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                    // Converts the tapped date into a whole-day offset from now. For a date 36
                    // hours back, days is 1.5, which truncates to 1 and becomes 2. A date earlier
                    // today gives 0.x and then 1.
                    long now = System.currentTimeMillis();
                    long diff = now - date.getDate().getTime();
                    double days = (double) diff / (1000 * 60 * 60 * 24);
                    // For a future date, diff is negative, and the offset is set to 0.
                    if (diff < 0)
                        selectedDayOffset = 0;
                    else
                        selectedDayOffset = (int) days + 1;
                }
            });

            TextView doneButton = (TextView) selectContainer.findViewById(R.id.ok_btn);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The day offset is posted as a String, while the month offset is posted as an
                    // Integer, so a subscriber can tell the two pickers apart by type.
                    RxBus.getInstance().post(String.valueOf(selectedDayOffset));
                    calendarPopup.dismiss();
                    calendarPopup = null;
                }
            });

            TextView cancelButton = (TextView) selectContainer.findViewById(R.id.cancel_btn);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarPopup.dismiss();
                    calendarPopup = null;
                }
            });

            // The current year and month are captured once, when the popup is built, and used for
            // every later month choice.
            final Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            MonthCalendarView monthCalendarView = (MonthCalendarView) selectContainer.findViewById(R.id.month_calendar);
            monthCalendarView.setOnMonthClickListener(new MonthCalendarView.OnMonthClickListener() {
                @Override
                public void onMonthReleased() {
                    // Closes the popup; any offset has already been posted by onMonthSelected.
                    calendarPopup.dismiss();
                    calendarPopup = null;
                }

                @Override
                public void onMonthSelected(int m, int y) {
                    // Months back from the current month, counting the current month as 1. With
                    // month 5 and a pick of m 3 in the same year, 0*12 + 5 - 3 + 1 gives 3; a pick
                    // one year earlier adds 12.
                    RxBus.getInstance().post((year - y) * 12 + month - m + 1);
                }
            });

            // Only the picker for the page's mode is shown, and the navigation bar appears only
            // with the day calendar.
            calendarView.setVisibility(isDay ? View.VISIBLE : View.GONE);
            monthCalendarView.setVisibility(isDay ? View.GONE : View.VISIBLE);
            navigationBar.setVisibility(isDay ? View.VISIBLE : View.GONE);

            // Tapping the full-screen background closes the popup without posting an offset.
            selectContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarPopup.dismiss();
                    calendarPopup = null;

                }
            });

            // Starts as a full-screen window; on API 24 and up its height is reduced below.
            calendarPopup = new PopupWindow(selectContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        ActionBar actionBar = ((BaseActivity) thisActivity).getSupportActionBar();
        // From API 24 the height is the screen height minus the bottom edge of the action bar's
        // custom view, so the popup fills only the space beneath it. For example, a 1920-pixel
        // screen with the bar ending at 200 gives 1720.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && actionBar != null) {
            Rect rect = new Rect();
            actionBar.getCustomView().getGlobalVisibleRect(rect);
            int height = actionBar.getCustomView().getResources().getDisplayMetrics().heightPixels - rect.bottom;
            calendarPopup.setHeight(height);
        }
        // Anchors under the action bar's custom view, or under the calendar icon when the activity
        // has no action bar.
        calendarPopup.showAsDropDown(actionBar != null ? actionBar.getCustomView() : mCalendarView);
    }

    @Override
    public void showPerformance(final StaffPerformanceVO performance) {
        // Clears rows from any earlier result, so a refresh replaces the list instead of appending
        // to it.
        mPerformanceLayout.removeAllViews();
        mTitleText.setText("员工业绩:");
        mTotalPercentage.setText(String.valueOf(performance.percentageTotal));
        mTotalPerformance.setText(String.valueOf(performance.performanceTotal));
        for (int i = 0; i < performance.staffVOList.size(); i++) {
            View perfView = View.inflate(thisActivity, R.layout.cell_staff_performance, null);
            TextView itemTitle = (TextView) perfView.findViewById(R.id.title_text);
            TextView detailText = (TextView) perfView.findViewById(R.id.detail_text);
            itemTitle.setText(performance.staffVOList.get(i).userName);
            detailText.setText(String.format("提成¥%s", performance.staffVOList.get(i).staffPercentageTotal));
            // Each row gets its own drawable instances. The left triangle marks a collapsed row
            // and the bottom triangle an expanded one.
            final Drawable indicatorOpen = getResources().getDrawable(R.mipmap.left_triangle);
            final Drawable indicatorClosed = getResources().getDrawable(R.mipmap.bottom_triangle);
            // setCompoundDrawables draws each drawable at its own bounds, so without these
            // setBounds calls the icons would have zero size.
            indicatorOpen.setBounds(0, 0, indicatorOpen.getMinimumWidth(), indicatorOpen.getMinimumHeight());
            indicatorClosed.setBounds(0, 0, indicatorClosed.getMinimumWidth(), indicatorClosed.getMinimumHeight());
            detailText.setCompoundDrawables(null, null, indicatorOpen, null);
            // tag holds the expanded flag followed by the staff index
            perfView.setTag("0" + i);
            perfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Decodes the tag: "012" means staff index 12, collapsed. The new tag flips
                    // only the first digit, giving "112".
                    final String tag = v.getTag().toString();
                    final int isExpended = Integer.parseInt(tag.substring(0, 1));
                    final int index = Integer.parseInt(tag.substring(1));
                    String newTag = String.format("%s%s", isExpended == 0 ? "1" : "0", String.valueOf(index));
                    v.setTag(newTag);
                    // Expanding hides the row's indicator view and collapsing shows it again.
                    v.findViewById(R.id.indicator).setVisibility(isExpended == 0 ? View.GONE : View.VISIBLE);
                    final TextView detailText = (TextView) v.findViewById(R.id.detail_text);
                    // The commission is shown coloured here; the collapse branch below replaces it
                    // with plain text.
                    detailText.setText(Html.fromHtml(String.format("提成<font color=\"#E63C46\">¥%s</font>",
                            String.valueOf(performance.staffVOList.get(index).staffPercentageTotal))));
                    ((TextView) v.findViewById(R.id.detail_text)).setCompoundDrawables(null, null,
                            isExpended == 0 ? indicatorClosed : indicatorOpen, null);
                    final int userId = performance.staffVOList.get(index).userId;
                    final List<StaffPerformanceVO.PerformanceVO> pefList = performance.staffVOList.get(index).performanceVOList;
                    // Flag 1 means the row is open, so its recorded children are removed. Any
                    // other case, including flag 1 with an empty list, adds a fresh set of child
                    // rows.
                    if (isExpended == 1 && performanceViews != null && performanceViews.size() > 0) {
                        for (View view : performanceViews) {
                            ((LinearLayout) v).removeView(view);
                        }
                        detailText.setText(String.format("提成¥%s", String.valueOf(performance.staffVOList.get(index).staffPercentageTotal)));
                    } else {
                        for (int j = 0; j < pefList.size(); j++) {
                            StaffPerformanceVO.PerformanceVO performanceVO = pefList.get(j);
                            View child = View.inflate(thisActivity, R.layout.cell_staff_performance_item, null);
                            TextView textTitle = (TextView) child.findViewById(R.id.performance_info);
                            TextView textDetail = (TextView) child.findViewById(R.id.percentage_text);
                            TextView textStatus = (TextView) child.findViewById(R.id.status_text);
                            // The index tag lets the click handler find this child's entry in
                            // pefList.
                            textStatus.setTag(j);
                            textStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the detail screen with the page's date and mode, the
                                    // staff member's userId and the tapped entry's
                                    // performanceType.
                                    ActivityUtil.startPerformanceDetail(PerformanceItemFragment.this.thisFragment, mBundle.getString("date", ""), isDay, userId, pefList.get((int) v.getTag()).performanceType);
                                }
                            });
                            textTitle.setText(String.format("%s %s", performanceVO.name, performanceVO.performance));
                            textDetail.setText(Html.fromHtml(String.format("提成<font color=\"#E63C46\">¥%s</font>",
                                    String.valueOf(performanceVO.percentage))));
                            ((LinearLayout) v).addView(child);
                            // Recorded so that the next collapse can remove it.
                            performanceViews.add(child);
                        }
                    }
                }
            });
            mPerformanceLayout.addView(perfView);
        }
    }

    @Override
    public void showStaffPerformance(final StaffPerformanceVO.StaffVO staffVO) {
        // Uses the same layout reset as showPerformance, but the rows are one staff member's
        // entries and do not expand.
        mPerformanceLayout.removeAllViews();
        mTitleText.setText("我的业绩:");
        mTotalPercentage.setText(String.valueOf(staffVO.staffPercentageTotal));
        mTotalPerformance.setText(String.valueOf(staffVO.staffPerformanceTotal));
        for (int i = 0; i < staffVO.performanceVOList.size(); i++) {
            final StaffPerformanceVO.PerformanceVO performanceVO = staffVO.performanceVOList.get(i);
            View perfView = View.inflate(thisActivity, R.layout.cell_staff_performance, null);
            TextView itemTitle = (TextView) perfView.findViewById(R.id.title_text);
            TextView detailText = (TextView) perfView.findViewById(R.id.detail_text);
            itemTitle.setText(performanceVO.name);
            detailText.setText(String.format("提成¥%s", performanceVO.percentage));
            // The row index in the tag selects the entry from performanceVOList when the row is
            // tapped.
            perfView.setTag(i);
            perfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                        // Passes the staff member's own userId together with the tapped entry's
                        // performanceType.
                        ActivityUtil.startPerformanceDetail(PerformanceItemFragment.this.thisFragment, mBundle.getString("date", ""), isDay, staffVO.userId, staffVO.performanceVOList.get((int) v.getTag()).performanceType);
                }
            });
            mPerformanceLayout.addView(perfView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses without nulling the field, so the next showDatePopup reuses this window and
        // its listeners.
        if (calendarPopup != null)
            calendarPopup.dismiss();
    }

    @Override
    public void dismiss() {
        // Presenter callback that stops the spinner. The null check covers calls made after unbind
        // has cleared the view fields.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showProgress() {
        // Presenter callback that starts the refresh spinner, with the same null check as dismiss.
        if (mSwipeLayout != null)
            mSwipeLayout.setRefreshing(true);
    }
}
