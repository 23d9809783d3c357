/*
 * Loads one page of recent reports for a shared simple list view: loadData passes the offset
 * unchanged to the report API and hands the returned list to showList.
 */
package com.taltelio.legend.presenter;

import com.taltelio.legend.entity.LastReportVO;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.TopNewsApi;

import java.util.List;

public class ReportListPresenter extends SimpleListViewPresenter {
    public ReportListPresenter(SimpleListViewImpl simpleListViewImpl) {
        super(simpleListViewImpl);
    }

    @Override
    public void loadData(int offset) {
        Net.createService(TopNewsApi.class)
                .getLastReportList(offset)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<LastReportVO>>() {
                    @Override
                    public void onResult(Result<List<LastReportVO>> r) {
                        // The list is passed on even when it is null or empty, and the list view
                        // handles that case.
                        mView.showList(r.data);
                    }
                });
    }
}
