/*
 * Shows the user's clock-in records as a paged list and lets them clock in. initView creates the
 * adapter and loads page 1. Reaching the bottom bumps pageIndex and loads the next page, and
 * showRecords replaces the list for page 1 or appends otherwise. Tapping the clock-in view asks
 * for location permissions before the presenter locates, and a successful clock-in resets to page
 * 1 so the list is reloaded from scratch.
 */
package com.taltelio.legend.activity;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.interfaces.PermissionListener;
import com.taltelio.legend.entity.AttenData;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.AttendPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
* 打卡考勤
*/
public class AttendActivity extends BaseActivity<AttendPresenter> implements AttendPresenter.AttendView {

    /**
     * Current page number, shared by initView's scroll listener, showRecords and
     * showAttendSuccess; 1 means the list is rebuilt rather than extended.
     */
    private int pageIndex = 1;
    private AttendAdpater adapter;

    @Bind(2131296453)
    ListRecyclerView mAttendListView;

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    protected int getLayoutId() {
        return 2131492972;
    }

    @Override
    public void showAttendSuccess() {
        // Resetting before the load makes showRecords replace the adapter data instead of
        // appending the refreshed first page to old rows.
        pageIndex = 1;
        mPresenter.loadAttendRecords(pageIndex);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showRecords(List<AttenData> data) {

        // pageIndex is already advanced when a later page arrives, e.g. after one scroll to the
        // bottom it is 2, so the rows are appended.
        if (pageIndex == 1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }

        if (mAttendListView != null) {
            // Passes the constant 10 and whether this page came back empty.
            mAttendListView.updateLoadState(false, 10, data.size() == 0);
        }
    }

    @Override
    public void prepare() {
        Umeng.onEvent(this, "70000");
    }

    @OnClick(2131296454)
    void onClick() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        // Coarse and fine location are requested together; locating starts only after they are
        // granted, otherwise a toast says clocking in needs location.
        requestPermission(permissions, new PermissionListener() {
            @Override
            public void onSuccess() {
                mPresenter.locate(AttendActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                AppUtil.showToast("打卡需要定位权限");
            }
        });
    }

    @Override
    public void initView() {
        initActionBar("打卡考勤");
        showLeftBtn();
        adapter = new AttendAdpater();
        mAttendListView.setAdapter(adapter);
        mPresenter.loadAttendRecords(pageIndex);
        mAttendListView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                // Incremented before the request so showRecords sees the new page number when the
                // results arrive.
                pageIndex++;
                if (mPresenter != null) {
                    mPresenter.loadAttendRecords(pageIndex);
                }
            }
        });
    }

    @Override
    protected AttendPresenter initPresenter() {
        return new AttendPresenter(this);
    }

    public static class AttendAdpater extends BaseRecyclerListAdapter<AttenData, AttendAdpater.ViewHolder> {
        @Override
        protected void onBindItemViewHolder(ViewHolder viewHolder, int position) {
            AttenData data = dataList.get(position);
            viewHolder.status.setText(data.statusStr);
            // Shows rightTime before leftTime, separated by two spaces.
            viewHolder.time.setText(String.format("%1$s  %2$s", data.rightTime,data.leftTime));
        }

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131492974, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Bind(R.id.status)
            TextView status;

            @Bind(com.selroza.acr.R.id.time)
            TextView time;
        }
    }
}
