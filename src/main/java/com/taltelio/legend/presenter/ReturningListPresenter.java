/*
 * Presents a paged list of Returning items fetched through the feedback-list API. start prepares
 * the view, shows the empty state and requests page 1 with no feedback value; later pages come
 * from calling loadReturningList again. Each reply goes to the view whole, and a request error
 * switches it to its load-error state.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;

import java.util.List;

public class ReturningListPresenter extends BasePresenter<ReturningListPresenter.ReturningListView> {
    public interface ReturningListView extends BaseView {
        void trackPageEvent();
        void initView();
        void showEmpty();
        void showReturningList(ContentResult<List<Returning>>  r);
        void showLoadError();
    }

    public ReturningListPresenter(ReturningListView view) {
        super(view);
    }

    @Override
    public void start(Bundle bundle) {
        mView.trackPageEvent();
        mView.initView();
        // The empty state is shown before the request, so the screen is not blank while page 1
        // loads.
        mView.showEmpty();
        loadReturningList(1, null);
    }

    /**
     * The page size is fixed at 10 for every call; start asks for page 1 first and passes null as
     * the feedback argument.
     */
    public void loadReturningList(int pageNum, String feedback) {
        Net.createService(HomePageApi.class)
                .getFeedbackList(pageNum, 10, feedback)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<ContentResult<List<Returning>>>() {
                    @Override
                    public void onResult(Result<ContentResult<List<Returning>>> r) {
                        // The whole ContentResult goes to the view, which receives null if the
                        // reply has no data.
                        mView.showReturningList(r.data);
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showLoadError();
                    }
                });
    }
}
