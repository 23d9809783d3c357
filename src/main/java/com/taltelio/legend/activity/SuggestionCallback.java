package com.taltelio.legend.activity;

import com.taltelio.legend.entity.Order;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.retrofit.ApiCallback;

import java.util.List;

/**
 * The appointments found for the text typed so far, shown as suggestions under the search box.
 */
public class SuggestionCallback extends ApiCallback<OrderListActivity, ContentResult<List<Order>>> {

    public SuggestionCallback(OrderListActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(ContentResult<List<Order>> page) {
        host.suggestionAdapter.setList(page == null ? null : page.content);
    }

    @Override
    protected void onFailed(String message) {
        showToast(host, message);
    }
}
