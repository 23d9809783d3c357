package com.taltelio.legend.activity;

import com.taltelio.legend.entity.RedEnvelopeDetail;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.retrofit.ApiCallback;

import java.util.List;

/**
 * One page of the red envelope details: the first page replaces the rows, a later one is appended;
 * a failed first page shows the retry view.
 */
public class DetailCallback extends ApiCallback<RedEnvelopeDetailActivity, ContentResult<List<RedEnvelopeDetail>>> {

    public DetailCallback(RedEnvelopeDetailActivity activity, String tag) {
        super(activity, tag);
    }

    @Override
    protected void onSuccess(ContentResult<List<RedEnvelopeDetail>> page) {
        host.hideLoading();
        List<RedEnvelopeDetail> details = page == null ? null : page.content;
        if (host.pageNumber == 1) {
            host.adapter.setData(details);
        } else {
            host.adapter.addData(details);
        }
        host.mListRecyclerView.updateLoadState(false, 10, details == null || details.isEmpty());
    }

    @Override
    protected void onFailed(String message) {
        host.hideLoading();
        if (host.pageNumber == 1) {
            host.mListRecyclerView.setLoadResult(true);
        } else {
            showToast(host, message);
        }
    }
}
