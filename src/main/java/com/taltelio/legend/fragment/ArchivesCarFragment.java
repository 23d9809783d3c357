/*
 * Shows a paged list of appointments for one car, whose id comes from the fragment arguments under
 * carId. afterViews wires the list's loading, failed and empty views and the adapter, then loads
 * page 1. Scrolling to the bottom advances page and pull-to-refresh resets it to 1, each followed
 * by loadAppointList. The shared page field decides which page of 10 the next request asks for,
 * and AppointCallback receives the reply.
 */
package com.taltelio.legend.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.ArchivesAppointAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.retrofit.ApiClient;
import com.taltelio.legend.retrofit.service.ArchivesApiService;
import com.taltelio.legend.util.UserHelper;
import com.taltelio.legend.view.ListRecyclerView;

public class ArchivesCarFragment extends BaseFragment {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.listRecyclerView)
    ListRecyclerView mListRecyclerView;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    @Bind(R.id.load_fail)
    LinearLayout mLoadingFailLayout;

    @Bind(R.id.load_empty)
    RelativeLayout mLoadingEmptyLayout;

    ArchivesAppointAdapter adapter;

    int page;

    @OnClick(R.id.refresh)
    void clickListener(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                mProgress.setVisibility(View.VISIBLE);
                loadAppointList();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_archives_car;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        mListRecyclerView.setLoadingView(mProgress);
        mListRecyclerView.setFailedView(mLoadingFailLayout);
        mListRecyclerView.setEmptyView(mLoadingEmptyLayout);

        adapter = new ArchivesAppointAdapter();
        adapter.setActivity((BaseActivity)getActivity());
        mListRecyclerView.setAdapter(adapter);

        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                // Incrementing before the call means that after page 1 the next request asks for
                // page 2.
                page++;
                loadAppointList();
            }
        });

        //列表自动刷新
        page = 1;
        loadAppointList();

        //设置加载刷新样式
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.green, R.color.red, R.color.yellow);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadAppointList();
            }
        });

    }

    final void loadAppointList() {
        // Skips the request once the fragment is detached or its activity is closing, so no call
        // starts for a screen that is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Bundle.getInt gives 0 when carId was not put in the arguments.
        int carId = getArguments().getInt("carId");
        ArchivesApiService apiService = ApiClient.create(ArchivesApiService.class);
        apiService.getAppointList(carId, UserHelper.getUserId(), page, 10, new AppointCallback(this, TAG));
    }
}
