/*
 * Loads a news list for one news type and an optional last report, and marks items as read or
 * unread. The type comes from the "typeId" long extra, which defaults to 0, and the last report is
 * fetched only when that id is 0. Read and unread marking each send a NewsRead that holds the id,
 * and the reply is ignored.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.LastReportVO;
import com.taltelio.legend.entity.NewsRead;
import com.taltelio.legend.entity.NewsVO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.TopNewsApi;

import java.util.List;

public class NewsListPresenter extends BasePresenter<NewsListPresenter.NewsListView> {

    public interface NewsListView extends BaseView {
        void showLastReport(LastReportVO data);

        void showLastReportError();

        void showNewsList(List<NewsVO> data);

        void showNewsError();

        void initView();
    }

    public NewsListPresenter(NewsListView view) {
        super(view);
    }

    public void loadNewsList(int pageNo) {
        // typeId is read from the intent again on each call, not cached.
        Net.createService(TopNewsApi.class)
                .getNewsList(mIntent.getLongExtra("typeId", 0), pageNo)
                .compose(this.<Result<List<NewsVO>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<NewsVO>>() {
                    @Override
                    public void onRequestError(ErrorType type) {
                        // Keeps the base subscriber's error handling, then lets the view show its
                        // own error state.
                        super.onRequestError(type);
                        mView.showNewsError();
                    }

                    @Override
                    public void onResult(Result<List<NewsVO>> result) {
                        mView.showNewsList(result.data);
                    }
                });
    }

    public void loadLastReport() {
        // Any nonzero typeId skips the request, so the view gets neither a report nor an error.
        if (mIntent.getLongExtra("typeId", 0) == 0) {
            Net.createService(TopNewsApi.class)
                    .getLastReport()
                    .compose(this.<Result<LastReportVO>>initObservable())
                    .subscribe(new TQSubscriber<LastReportVO>() {
                        @Override
                        public void onRequestError(ErrorType type) {
                            super.onRequestError(type);
                            mView.showLastReportError();
                        }

                        @Override
                        public void onResult(Result<LastReportVO> result) {
                            mView.showLastReport(result.data);
                        }
                    });
        }
    }

    public void markAsRead(long id) {
        // Only the id is set on the request body.
        NewsRead read = new NewsRead();
        read.id = id;
        Net.createService(TopNewsApi.class)
                .markRead(read)
                .compose(this.<Result<String>>initObservable())
                .subscribe();
    }

    public void markAsUnread(long id) {
        NewsRead read = new NewsRead();
        read.id = id;
        Net.createService(TopNewsApi.class)
                .markUnread(read)
                .compose(this.<Result<String>>initObservable())
                .subscribe();
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
    }
}
