/*
 * Presenter for a work order details screen. start reads the order id and a settlement-details
 * flag from mIntent, asks the view to set itself up, then fetches the order. The fetched OrderInfo
 * is kept in orderInfo and backs the getters and status checks, so these return null or need a
 * loaded order until the fetch succeeds. Both requests run through a progress-dialog transformer
 * and a TQSubscriber, so failures get its default error handling and only successes reach
 * onResult.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.OrderInfo;
import com.taltelio.legend.entity.OrderTag;
import com.taltelio.legend.entity.PayStatus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.OrderApi;

public class WorkOrderDetailsPresenter extends BasePresenter<WorkOrderDetailsPresenter.WorkOrderDetailsView> {

    private int orderId;
    private OrderInfo orderInfo;
    private boolean fromSettlementDetails;

    public WorkOrderDetailsPresenter(WorkOrderDetailsView workOrderDetailsView) {
        super(workOrderDetailsView);
    }

    /**
     * Returns null until loadOrderInfo has stored a non-null order; getGmtCreateStr follows the
     * same rule.
     */
    public String getCarLicense(){
        return orderInfo == null ? null : orderInfo.carLicense;
    }

    public String getGmtCreateStr(){
        return orderInfo == null ? null : orderInfo.gmtCreateStr;
    }

    public int getOrderId(){
        return orderId;
    }

    public void loadOrderInfo() {

        Net.createService(OrderApi.class).getOrderDetail(orderId)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<OrderInfo>() {

                    @Override
                    public void onResult(Result<OrderInfo> result) {
                        orderInfo = result.data;
                        // A response with null data leaves orderInfo null and the view untouched;
                        // a later reload overwrites any earlier order.
                        if (orderInfo != null) {
                            mView.showOrderInfo(orderInfo);
                        }
                    }
                });
    }

    /**
     * Reads orderInfo without a null check, so call this and isOrderTagPending only after
     * showOrderInfo has fired.
     */
    public boolean isPaymentPending(){
        return orderInfo.payStatus == PayStatus.DJS.getValue();
    }

    public boolean isFromSettlementDetails(){
        return fromSettlementDetails;
    }

    public boolean isOrderTagPending(){
        return orderInfo.orderTag == OrderTag.KXKB.getValue() || orderInfo.orderTag == OrderTag.WXD.getValue();
    }

    public void loadInvalidOrder() {
        Net.createService(OrderApi.class).invalidOrder(orderId)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        Logger.instance.logError("工单详情-无效(WorkOrderDetailsPresenter)", result.data);
                        // The view is told only after the server reports success; a failed request
                        // ends in TQSubscriber.onError and never reaches here.
                        mView.onOrderInvalid();
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // A missing id extra yields 0, which is still sent to the detail request, and a missing
        // flag yields false; initView runs before the fetch starts.
        orderId = mIntent.getIntExtra("id", 0);
        fromSettlementDetails = mIntent.getBooleanExtra("isFromSettlementDetails", false);
        mView.initView();
        loadOrderInfo();
    }

    public interface WorkOrderDetailsView extends BaseView {
        void initView();
        void showOrderInfo(OrderInfo orderInfo);
        void onOrderInvalid();
    }
}
