/*
 * Connects the boss home tab to app-wide RxBus events and loads a daily shop total. The
 * subscription made in the constructor, held in mRxBusSubscription, turns bus events into view
 * calls. loadCount asks the home-page service for the total for the boss or the non-boss role and
 * always ends by showing a number, 0 on failure.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;

import rx.functions.Action1;

public class BossLegendItemPresenter extends BasePresenter<BossLegendItemPresenter.BossLegendItemView> {
    public BossLegendItemPresenter(BossLegendItemView view) {
        super(view);
        // GoNext and GoPrevious AppEvents move the view, an Integer sets the tab index shown, and
        // a String is parsed as the tab to select. Other event types are ignored.
        mRxBusSubscription = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AppEvent) {
                    AppEvent.ActionType actionType = ((AppEvent) o).actionType;
                    if (actionType == AppEvent.ActionType.GoNext) {
                        mView.goNext();
                    } else if (actionType == AppEvent.ActionType.GoPrevious) {
                        mView.goPrevious();
                    }
                } else if (o instanceof Integer) {
                    mView.showTabIndex((Integer) o);
                } else if (o instanceof String) {
                    // Integer.parseInt throws NumberFormatException for a String event that is not
                    // a plain integer.
                    mView.selectTab(Integer.parseInt(o.toString()));
                }
            }
        });

    }

    public void loadCount(boolean boss) {
        // The role flag maps to the request value 1 for boss and 2 otherwise.
        Net.createService(HomePageApi.class).getShopTotalDay(boss ? 1 : 2).compose(initProgressDialogObservable())
                  .subscribe(new TQSubscriber<Long>() {

                         @Override
                         public void onRequestError(ErrorType errorType) {
                             // After the base error handling, the count shows 0, so the view never
                             // stays without a value.
                             super.onRequestError(errorType);
                             mView.showCount(0L);
                         }

                         @Override
                         public void onResult(Result<Long> result) {
                             mView.showCount(result.data);
                         }
                     }
                  );
    }

    @Override
    public void start(Bundle savedState) {
        mView.initView();
    }

    public interface BossLegendItemView extends BaseView {
        void showCount(long count);

        void showTabIndex(int selectIndex);

        void initView();

        void goPrevious();

        void goNext();

        void selectTab(int pos);
    }
}
