/*
 * Fetches attendance details from the attendance service and flattens them into one list of items
 * for the view. A Calendar holds the selected date: setDate changes it, and loadCurrentMonth
 * formats it as a year-month query. refreshAttendance takes a date string from the caller instead.
 * Both paths dismiss the progress dialog and then show either the empty state or the flattened
 * list.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.TimeUtil;
import com.taltelio.legend.entity.AttendItem;
import com.taltelio.legend.entity.AttendanceInfo;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.AttendApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttendListPresenter extends BasePresenter<AttendListPresenter.AttendListView> {
    /**
     * Starts at the current time and is changed only by setDate, so loadCurrentMonth queries the
     * current month until a date is set.
     */
    private Calendar calendar;

    public AttendListPresenter(AttendListView view) {
        super(view);
        calendar = Calendar.getInstance();
    }

    private void fetchAttendance(String queryDate) {
        Net.createService(AttendApi.class)
           .getAttendanceDetail(queryDate)
           .compose(initProgressDialogObservable())
           .subscribe(new TQSubscriber<List<AttendanceInfo>>() {
                                @Override
                                public void onResult(Result<List<AttendanceInfo>> result) {
                                    // The dialog is dismissed before the null check, so the empty
                                    // state is also shown without it.
                                    mView.dismiss();
                                    if (result.data == null) {
                                        mView.showEmpty();
                                        return;
                                    }
                                    // Each day's items are copied into one list and stamped with
                                    // that day's dayStr. Two days with two and one items give a
                                    // three-item list in server order.
                                    List<AttendItem> itemList = new ArrayList<>();
                                    for (AttendanceInfo item : result.data) {
                                        for (AttendItem dayItem : item.dayAttendanceInfo) {
                                            dayItem.time = item.dayStr;
                                            itemList.add(dayItem);
                                        }
                                    }
                                    mView.showAttendList(itemList);
                                }
                            }

                    );
    }

    public void loadCurrentMonth() {
        // Only the year and month of the stored date reach the query, so any day in a month loads
        // the same data.
        String queryDate = TimeUtil.instance.formatYearMonth(calendar.getTime());
        fetchAttendance(queryDate);
    }

    public void showCurrentDate() {
        String date = TimeUtil.instance.formatDateMillis(System.currentTimeMillis());
        // Splits the formatted date on "-" and hands the parts to the view as separate strings.
        mView.showDate(date.split("-"));
    }

    public void refreshAttendance(String date) {
        // Does the same as fetchAttendance, but the caller supplies a query string that is already
        // formatted.
        Net.createService(AttendApi.class)
           .getAttendanceDetail(date)
           .compose(initProgressDialogObservable())
           .subscribe(new TQSubscriber<List<AttendanceInfo>>() {
                                @Override
                                public void onResult(Result<List<AttendanceInfo>> result) {
                                    mView.dismiss();
                                    if (result.data == null) {
                                        mView.showEmpty();
                                        return;
                                    }
                                    List<AttendItem> itemList = new ArrayList<>();
                                    for (AttendanceInfo item : result.data) {
                                        for (AttendItem dayItem : item.dayAttendanceInfo) {
                                            dayItem.time = item.dayStr;
                                            itemList.add(dayItem);
                                        }
                                    }
                                    mView.showAttendList(itemList);
                                }
                            }

                    );
    }

    public void setDate(int year, int month, int day) {
        // java.util.Calendar months are zero-based, so month 0 is January. This only stores the
        // date; loadCurrentMonth must be called to fetch it.
        calendar.set(year, month, day);
    }


    @Override
    public void start(Bundle savedState) {
        mView.initView();
    }

    public interface AttendListView extends BaseView {
        void showEmpty();

        void showDate(String[] date);

        void showAttendList(List<AttendItem> data);

        void initView();
    }
}
