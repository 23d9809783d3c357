/*
 * Shows a list of attendance entries, with a month picker in a popup. initView wires the
 * action-bar image to the presenter and asks it to load the date passed in as "dateStr". The
 * presenter then answers through showAttendList, showEmpty or showDate. The popup and its picker
 * are built on the first showDate and reused afterwards, and the picker's changes are sent to the
 * presenter as they happen.
 */
package com.taltelio.legend.activity;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.AttendListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.AttendItem;
import com.taltelio.legend.presenter.AttendListPresenter;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

/**
* 打卡详情
*/
public class AttendListActivity extends BaseActivity<AttendListPresenter> implements AttendListPresenter.AttendListView {

    private AttendListAdapter adapter;

    @Bind(R.id.list)
    ListRecyclerView mListRecyclerView;

    @Bind(2131297451)
    View mLoadingEmptyLayout;

    @Override
    public void showEmpty() {
        // showEmpty and showAttendList each show one of the list and the empty layout and hide the
        // other.
        mListRecyclerView.setVisibility(View.GONE);
        mLoadingEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both stay null until the first showDate call, which creates them together.
     */
    private DatePicker datePicker;
    private PopupWindow popupWindow;

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    protected int getLayoutId() {
        return 2131492975;
    }

    @Override
    public void showDate(String[] dateArray) {
        if (popupWindow == null) {
            View layout = View.inflate(thisActivity, 2131493355, null);
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            datePicker = (DatePicker) layout.findViewById(2131296823);
            layout.findViewById(2131298350).setVisibility(View.GONE);
            // Hides the platform picker's day column, looked up by its system id, so only year and
            // month can be chosen.
            datePicker.findViewById(Resources.getSystem().
                    getIdentifier("day", "id", "android")).setVisibility(View.GONE);
            // dateArray holds year, month and day as strings with a 1-based month; DatePicker
            // months start at 0, so month "3" becomes 2. Non-numeric parts make parseInt throw.
            datePicker.init(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                    // Passes the picker's values unchanged, so the month reaching the presenter is
                    // 0-based.
                    mPresenter.setDate(i, i1, i2);
                }
            });
            // This button only closes the popup; the other one also asks the presenter to load the
            // current month.
            layout.findViewById(2131296807).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            layout.findViewById(2131297791).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    mPresenter.loadCurrentMonth();
                }
            });
        } else {
            // On reuse only the shown date changes; the listener set at init stays in place.
            datePicker.updateDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]));
        }
        popupWindow.showAtLocation(mListRecyclerView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showAttendList(List<AttendItem> data) {
        adapter.setData(data);
        mListRecyclerView.setVisibility(View.VISIBLE);
        mLoadingEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected AttendListPresenter initPresenter() {
        return new AttendListPresenter(this);
    }

    @Override
    public void initView() {
        initActionBar("打卡详情");
        showLeftBtn();
        setRightImage(2131231089);
        actionBarRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.showCurrentDate();
            }
        });
        adapter = new AttendListAdapter(this);
        mListRecyclerView.setAdapter(adapter);
        mPresenter.refreshAttendance(mIntent.getStringExtra("dateStr"));
    }

}
