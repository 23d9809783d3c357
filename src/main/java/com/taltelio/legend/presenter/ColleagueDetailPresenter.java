/*
 * Loads a colleague's orders for one status id and groups them by status text before showing them.
 * loadOrderInfos fetches the flat list via HomePageApi, groupByOrderStatus folds it into
 * OrderStatus buckets, and showOrderStatusGroups receives the result. Failures reach showLoadError
 * after the base error handling. start only sets up the action bar, so loading waits until the
 * view calls loadOrderInfos.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Colleague;
import com.taltelio.legend.entity.OrderStatus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;

import java.util.ArrayList;
import java.util.List;

public class ColleagueDetailPresenter extends BasePresenter<ColleagueDetailPresenter.ColleagueDetailView> {
    public ColleagueDetailPresenter(ColleagueDetailView mView) {
        super(mView);
    }

    /**
     * Keeps two parallel lists. orderInfoStatusList holds each distinct status string at the same
     * index as its bucket in orderStatusList, so indexOf on the first list finds the bucket in the
     * second. Buckets appear in first-seen order, items keep input order, and a bucket's
     * orderStatusId comes from its first item. For example, statuses A, B, A give [A: first and
     * third, B: second]. Null input gives an empty list. The lookups are linear, so n orders
     * across k statuses cost about n·k comparisons.
     */
    private ArrayList<OrderStatus> groupByOrderStatus(List<Colleague.OrderInfo> orderInfoList){
        ArrayList<String> orderInfoStatusList = new ArrayList<>();
        ArrayList<OrderStatus> orderStatusList = new ArrayList<>();

        if(orderInfoList != null){
            for (Colleague.OrderInfo item : orderInfoList) {
                if(!orderInfoStatusList.contains(item.orderInfoStatus)){
                    OrderStatus orderStatus = new OrderStatus();
                    orderStatus.orderInfoStatus = item.orderInfoStatus;
                    orderStatus.orderStatusId = item.orderStatusId;
                    orderStatus.orderInfoList.add(item);
                    orderStatusList.add(orderStatus);
                    orderInfoStatusList.add(item.orderInfoStatus);
                }else {
                    int index = orderInfoStatusList.indexOf(item.orderInfoStatus);
                    orderStatusList.get(index).orderInfoList.add(item);
                }
            }
        }

        return orderStatusList;
    }

    public void loadOrderInfos(int orderStatusId){
        Net.createService(HomePageApi.class)
                .getColleagueOrders(orderStatusId)
                .compose(this.<Result<List<Colleague.OrderInfo>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<Colleague.OrderInfo>>() {
                    @Override
                    public void onResult(Result<List<Colleague.OrderInfo>> result) {
                        // Grouping runs in the success callback, so the view always gets buckets,
                        // never the raw list.
                        mView.showOrderStatusGroups(groupByOrderStatus(result.data));
                    }

                    @Override
                    public void onRequestError(ErrorType type) {
                        super.onRequestError(type);
                        mView.showLoadError();
                    }
                });
    }

    @Override
    public void start(Bundle savedState) {
        mView.initActionBar();
    }

    public interface ColleagueDetailView extends BaseView{
        void initActionBar();

        void showLoadError();

        void showOrderStatusGroups(List<OrderStatus> orderStatusList);
    }
}
