package com.taltelio.legend.activity;

import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.retrofit.ApiCallback;

import java.util.List;

/**
 * One page of the customer search: the first page replaces the results, a later one is appended.
 */
public class SearchCallback extends ApiCallback<SearchActivity, ContentResult<List<Customer>>> {

    public SearchCallback(SearchActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(ContentResult<List<Customer>> page) {
        host.dismissProgress();
        List<Customer> customers = page == null ? null : page.content;
        if (host.pageNumber == 1) {
            host.resultAdapter.setData(customers);
        } else {
            host.resultAdapter.addData(customers);
        }
        host.mSearchResultListView.updateLoadState(false, 10, customers == null || customers.isEmpty());
    }

    @Override
    protected void onFailed(String message) {
        host.dismissProgress();
        showToast(host, message);
    }
}
