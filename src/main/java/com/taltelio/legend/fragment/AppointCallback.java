package com.taltelio.legend.fragment;

import android.view.View;

import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.retrofit.ApiCallback;

import java.util.List;

/**
 * One page of the car's appointments: the first page replaces the rows, a later one is appended;
 * a failed first page shows the failed view.
 */
public class AppointCallback extends ApiCallback<ArchivesCarFragment, ContentResult<List<ShopOrderItem>>> {

    public AppointCallback(ArchivesCarFragment fragment, String tag) {
        super(fragment, tag);
    }

    @Override
    protected void onSuccess(ContentResult<List<ShopOrderItem>> page) {
        List<ShopOrderItem> items = page == null ? null : page.content;
        if (host.page == 1) {
            host.adapter.setData(items);
        } else {
            host.adapter.addData(items);
        }
        host.mSwipeRefreshLayout.setRefreshing(false);
        host.mListRecyclerView.updateLoadState(false, 10, false);
    }

    @Override
    protected void onFailed(String message) {
        host.mSwipeRefreshLayout.setRefreshing(false);
        if (host.page == 1) {
            host.mListRecyclerView.setLoadResult(true);
        } else {
            showToast(host.getActivity(), message);
        }
    }
}
