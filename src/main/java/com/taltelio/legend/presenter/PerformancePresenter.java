/*
 * Runs the performance screen's paging and its day count. From construction onward, before
 * `start`, it listens on the app-wide RxBus and turns posted objects into view navigation.
 * `loadPerformanceCount` fetches a count of days from an endpoint chosen by the saved user's role.
 * `start` only initializes the view.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;
import com.taltelio.legend.retrofit.api.PerformanceApi;
import com.taltelio.legend.util.SpUtil;

import rx.functions.Action1;

public class PerformancePresenter extends BasePresenter<PerformancePresenter.PerformanceView> {
    public PerformancePresenter(PerformanceView view) {
        super(view);
        // The subscription is stored in the base class's `mRxBusSubscription`, and it is active as
        // soon as the presenter exists.
        mRxBusSubscription = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Events are dispatched by the posted object's type. An AppEvent triggers GoNext
                // or GoPrevious, and other action types are ignored. An Integer goes to
                // `showIndex`. A String is parsed as a number for `showPosition`, so "3" becomes
                // position 3, and a non-numeric string throws NumberFormatException inside this
                // action.
                if (o instanceof AppEvent) {
                    AppEvent appEvent = (AppEvent) o;
                    if (appEvent.actionType == AppEvent.ActionType.GoNext) {
                        mView.goNext();
                    } else if (appEvent.actionType == AppEvent.ActionType.GoPrevious) {
                        mView.goPrevious();
                    }
                } else if (o instanceof Integer) {
                    mView.showIndex((Integer) o);
                }else if (o instanceof String) {
                    mView.showPosition(Integer.parseInt(o.toString()));
                }
            }
        });
    }

    public interface PerformanceView extends BaseView {
        void showIndex(int index);

        void showCount(long orderDays);

        void initView();

        void goNext();

        void showPosition(int position);

        void goPrevious();
    }

    public void loadPerformanceCount(boolean isCurrent) {
        if (SpUtil.getUser().getRoleType() == 1) {
            // `isCurrent` true is sent as 1 and false as 2. Role type 1 asks for the shop's total
            // days, and any other role asks for the staff member's own time.
            Net.create(HomePageApi.class).getShopTotalDay(isCurrent ? 1 : 2).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<Long>() {
                @Override
                public void onResult(Result<Long> result) {
                    mView.showCount(result.data);
                }
            });
        }else {
            Net.create(PerformanceApi.class).getStaffTime(isCurrent ? 1 : 2).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<Long>() {
                @Override
                public void onResult(Result<Long> result) {
                    mView.showCount(result.data);
                }
            });
        }
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
    }
}
