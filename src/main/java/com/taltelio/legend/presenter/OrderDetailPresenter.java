/*
 * Shows one order and lets the user confirm, cancel or edit it. start takes the Order passed in
 * the "order" intent extra and, when one is present, reloads it by id. The fetched order then
 * replaces the field. Confirm, cancel and edit all read the id from that field, so they depend on
 * start having supplied an order.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.OrderApi;

public class OrderDetailPresenter extends BasePresenter<OrderDetailPresenter.OrderDetailView> {

    public interface OrderDetailView extends BaseView {
        void initView();

        void showOrderDetail(Order result);

        void showOrderHeader(Order result);

        void onCancelSuccess();

        void onConfirmSuccess();

        void openOrderEditor(int id, String license);
    }

    /**
     * Starts as the copy from the intent and is replaced by the server copy after loadOrder; a
     * null response also clears it.
     */
    private Order order;

    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    public void loadOrder() {
        Net.createService(OrderApi.class)
                .getAppointInfo(order.id)
                .compose(this.<Result<Order>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<Order>() {
                    @Override
                    public void onResult(Result<Order> result) {
                        order = result.data;
                        // The header and the detail are filled from the same object, header first.
                        if (order != null) {
                            mView.showOrderHeader(order);
                            mView.showOrderDetail(order);
                        }
                    }
                });
    }

    private void confirmOrder() {
        Net.createService(OrderApi.class)
                .confirmAppoint(order.id)
                .compose(this.<Result<Boolean>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                        // result.data is unboxed, and only true triggers the log and the view
                        // callback; false leaves the screen unchanged.
                        if (result.data) {
                            Logger.instance.logDebug("预约单详情", "预约单确认成功");
                            mView.onConfirmSuccess();
                        }
                    }
                });
    }

    public void cancelOrder() {
        Net.createService(OrderApi.class)
                .deleteAppoint(order.id)
                .compose(this.<Result<Boolean>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                        if (result.data) {
                            Logger.instance.logDebug("预约单详情", "预约单取消成功");
                            mView.onCancelSuccess();
                        }
                    }
                });
    }

    public void handleAction(String action) {
        // Only the exact confirm literal confirms the order. Any other action, including null,
        // opens the editor with the current id and license.
        if("确认预约".equals(action))
            confirmOrder();
        else
            mView.openOrderEditor(order.id, order.license);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        order = (Order) mIntent.getSerializableExtra("order");
        // Without an order extra, no request is made, but initView still runs.
        if (order != null)
            loadOrder();
        mView.initView();
    }
}
