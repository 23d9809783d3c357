/*
 * Lists red-envelope detail records page by page. afterViews wires pull-to-refresh, bottom-of-list
 * paging, the adapter and the fail and empty views, then shows a progress dialog and loads the
 * current page. Every load goes through loadData with a callback given this activity. hideLoading
 * ends both the progress dialog and the refresh spinner, whichever of them started the load.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.RedEnvelopeDetailAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.retrofit.ApiClient;
import com.taltelio.legend.retrofit.ApiService;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.view.ListRecyclerView;

public class RedEnvelopeDetailActivity extends BaseActivity {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list_recycler_view)
    ListRecyclerView mListRecyclerView;
    @Bind(R.id.loading_fail_layout)
    LinearLayout mLoadingFailLayout;
    @Bind(R.id.loading_empty_layout)
    RelativeLayout mLoadingEmptyLayout;

    RedEnvelopeDetailAdapter adapter;

    private ProgressDialog progressDialog;
    /**
     * Starts at 1; loadData sends whatever value this holds when called, so callers set it before
     * loading.
     */
    int pageNumber = 1; // 当前页码

    @OnClick(R.id.retry_button)
    void onClick() {
        // Retry starts over from the first page without opening a progress dialog.
        pageNumber = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope_detail;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        initActionBar("红包明细");
        showLeftBtn();

        mSwipeRefreshLayout.setOnRefreshListener(new DetailRefreshListener(this));

        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new DetailScrollListener(this));
        adapter = new RedEnvelopeDetailAdapter();
        mListRecyclerView.setAdapter(adapter);
        mListRecyclerView.setFailedView(mLoadingFailLayout);
        mListRecyclerView.setEmptyView(mLoadingEmptyLayout);

        progressDialog = DialogHelper.showProgressDialog(this);
        loadData();
    }

    final void loadData() {
        ApiClient.create(ApiService.RedEnvelopeApi.class)
                .getDetailList(pageNumber, new DetailCallback(this, TAG));
    }

    final void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Stopping the spinner here as well lets one call end either kind of load, pull-to-refresh
        // or the initial one.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
