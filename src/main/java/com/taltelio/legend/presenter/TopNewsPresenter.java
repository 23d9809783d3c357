/*
 * Loads the news categories and listens on the app-wide RxBus for a report request. start fetches
 * the news first, then stores the bus subscription in the inherited mRxBusSubscription field. A
 * non-empty list goes to showNews. An empty list, null data and a request error all end in
 * showEmpty.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.NewTypeVO;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.TopNewsApi;

import java.util.List;

import rx.functions.Action1;

public class TopNewsPresenter extends BasePresenter<TopNewsPresenter.TopNewsView> {
    public TopNewsPresenter(TopNewsView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        loadNews();
        // Every bus event reaches this subscriber; only AppEvent instances of type GoReport open
        // the report, and all other events are ignored.
        mRxBusSubscription = RxBus.getDefault().toObservable()
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object o) {
                                   if (o instanceof AppEvent) {
                                       AppEvent event = (AppEvent) o;
                                       if (event.type == AppEvent.ActionType.GoReport) {
                                           mView.showReport();
                                       }
                                   }
                               }

                           }
                );
    }

    public void loadNews() {
        Net.createService(TopNewsApi.class)
                .getNewsList()
                .compose(this.<Result<List<NewTypeVO>>>initObservable())
                .subscribe(new TQSubscriber<List<NewTypeVO>>() {
                    @Override
                    public void onResult(Result<List<NewTypeVO>> result) {
                        // Null and an empty list are treated alike and show the empty state.
                        if (result.data != null && result.data.size() > 0) {
                            mView.showNews(result.data);
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        // The inherited error handling runs first, then the empty state replaces
                        // any content.
                        super.onRequestError(errorType);
                        mView.showEmpty();
                    }
                });
    }

    public interface TopNewsView extends BaseView {

        void showNews(List<NewTypeVO> news);

        void showReport();

        void showEmpty();
    }
}
