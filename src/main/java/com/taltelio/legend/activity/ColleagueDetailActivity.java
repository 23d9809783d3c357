/*
 * Shows one colleague's orders grouped by status. initActionBar reads the colleague's id, name and
 * mobile from the launching intent, sets the title and a phone button, asks
 * ColleagueDetailPresenter to load that colleague's orders, and installs the adapter. The
 * presenter answers through showOrderStatusGroups or showLoadError, which switch between the list
 * and the empty layout, and through showProgress and dismiss for the loading dialog.
 */
package com.taltelio.legend.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.ColleagueDetailAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.OrderStatus;
import com.taltelio.legend.presenter.ColleagueDetailPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class ColleagueDetailActivity extends BaseActivity<ColleagueDetailPresenter> implements ColleagueDetailPresenter.ColleagueDetailView{

    @Bind(R.id.colleagueDetail_recyclerview)
    ListRecyclerView mListRecyclerView;
    //无数据的view
    @Bind(R.id.loading_empty_layout)
    RelativeLayout mLoadingEmptyLayout;

    /**
     * Created only on the non-zero managerid path, in the same step that starts loading.
     */
    private ColleagueDetailAdapter detailAdapter;

    @Override
    protected ColleagueDetailPresenter initPresenter() {
        return new ColleagueDetailPresenter(this);
    }

    @Override
    public void initActionBar() {
        // 0 is the default for a missing extra, so a missing id and an id of 0 both take the toast
        // branch without loading anything.
        final int managerid = mIntent.getIntExtra("managerid", 0);
        if (managerid != 0) {
            String managername = mIntent.getStringExtra("managername");
            final String managerMobile = mIntent.getStringExtra("managermobile");
            initActionBar(managername);
            showLeftBtn();
            setRightImage(R.drawable.workcenter_phone);
            mPresenter.loadOrderInfos(managerid);
            detailAdapter = new ColleagueDetailAdapter();
            detailAdapter.setActivity(this);
            mListRecyclerView.setAdapter(detailAdapter);
            // managerMobile is captured final, so the button dials the number that was read at
            // setup.
            actionBarRightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拨打电话
                    if (TextUtils.isEmpty(managerMobile)) {
                        // TextUtils.isEmpty treats null and "" alike, so a missing "managermobile"
                        // extra also lands here.
                        AppUtil.showToast(ColleagueDetailActivity.this, "找不到同事的号码");
                    } else {
                        AppUtil.callPhone(ColleagueDetailActivity.this, managerMobile);
                    }
                }
            });
        } else {
            AppUtil.showToast(ColleagueDetailActivity.this, "无法找到该同事信息");
        }
    }

    @Override
    public void showOrderStatusGroups(List<OrderStatus> goingOrderStasuses) {
        // Null and empty are treated alike: the empty layout is shown, the list is hidden, and the
        // adapter data is left untouched.
        if (goingOrderStasuses == null || goingOrderStasuses.size() == 0) {
            mLoadingEmptyLayout.setVisibility(View.VISIBLE);
            mListRecyclerView.setVisibility(View.GONE);
        } else {
            mLoadingEmptyLayout.setVisibility(View.GONE);
            mListRecyclerView.setVisibility(View.VISIBLE);
            detailAdapter.setData(goingOrderStasuses);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_colleague_detail;
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    /**
     * A load failure reuses the empty-state layout, so the user sees the same view for no orders
     * as for a failed load.
     */
    @Override
    public void showLoadError() {
        mLoadingEmptyLayout.setVisibility(View.VISIBLE);
        mListRecyclerView.setVisibility(View.GONE);
    }
}
