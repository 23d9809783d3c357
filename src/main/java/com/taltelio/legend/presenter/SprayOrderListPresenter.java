/*
 * Loads pages of spray inquiry items, filtered by keyword, query type and a date range held in
 * fields. The filters stay in place across loadData calls, so every page uses the same query until
 * a setter changes it. A successful page goes to the list view and any request error switches the
 * view to its error state.
 */
package com.taltelio.legend.presenter;

import com.taltelio.legend.entity.SprayInquiryItem;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.SprayApi;

import java.util.List;

public class SprayOrderListPresenter extends SimpleListViewPresenter {
    private String keyword;
    private int queryType;
    private int endDate;
    private String startDate;

    public SprayOrderListPresenter(SimpleListViewImpl view) {
        super(view);
    }

    /**
     * Changes only the keyword; the query type and dates keep their earlier values.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Replaces all four filters together; they take effect on the next loadData call.
     */
    public void setQuery(String keyword, int queryType, String startDate, int endDate) {
        this.keyword = keyword;
        this.queryType = queryType;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void loadData(int pno) {
        Net.createService(SprayApi.class)
                .getInquiryList(pno, keyword, queryType, startDate, endDate)
                .compose(this.<Result<ContentResult<List<SprayInquiryItem>>>>initObservable())
                .subscribe(new TQSubscriber<ContentResult<List<SprayInquiryItem>>>() {
                    @Override
                    public void onResult(Result<ContentResult<List<SprayInquiryItem>>> result) {
                        mView.showList(result.data.content);
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showError();
                    }
                });
    }
}
