/*
 * Drives a dashboard item made of three parts: a shop business report, the status of
 * smart-container warehouses and a counter order count. loadWarehouses queries the shop's
 * warehouse list. When the list has any entry, it chains into loadCounterOrder, so the order count
 * is loaded only for shops that have warehouses. The public date field is filled from the
 * arguments bundle in start.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.BusinessReportVO;
import com.taltelio.legend.entity.SCOrder;
import com.taltelio.legend.entity.SCParam;
import com.taltelio.legend.entity.SCParamRoot;
import com.taltelio.legend.entity.WarehouseDTO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;
import com.taltelio.legend.retrofit.api.SmartContainerApi;

import java.util.List;

public class NewBossItemPresenter extends BasePresenter<NewBossItemPresenter.NewBossItemView> {

    public interface NewBossItemView extends BaseView {
        void initView();

        void showWarehouseStatus(boolean hasWarehouse, boolean isAllTicket);

        void showBusinessReport(BusinessReportVO data);

        void showCounterOrder(SCOrder data);
    }

    /**
     * Empty when there is no arguments bundle. Otherwise it holds the "date" argument, which is
     * null if that key is absent.
     */
    public String date;

    public NewBossItemPresenter(NewBossItemView view) {
        super(view);
    }

    /**
     * withStatus decides only whether the view is told the warehouse status; the follow-up order
     * load happens either way.
     */
    public void loadWarehouses(final boolean withStatus) {
        TQSubscriber<List<WarehouseDTO>> subscriber = new TQSubscriber<List<WarehouseDTO>>() {
            @Override
            public void onResult(Result<List<WarehouseDTO>> result) {
                if (withStatus) {
                    boolean hasWarehouse = false;
                    boolean isAllTicket = false;
                    // Each entry's type is compared to two literals, and any other type changes
                    // neither flag.
                    if (result.data != null && result.data.size() > 0) {
                        for (WarehouseDTO dto : result.data) {
                            switch (dto.getWarehouseType()) {
                                case "前置柜":
                                    hasWarehouse = true;
                                    break;
                                case "电瓶柜":
                                    isAllTicket = true;
                                    break;
                            }
                        }
                    }
                    // Collapses the flags into three outcomes. If the first type is present, the
                    // view gets (true, true). If only the second type is present, it gets (true,
                    // false). If neither is present, it gets (false, true).
                    isAllTicket = (!hasWarehouse &&  isAllTicket);
                    hasWarehouse = (hasWarehouse || isAllTicket);
                    mView.showWarehouseStatus(hasWarehouse,  !isAllTicket);
                }
                if (result.data != null && result.data.size() > 0) {
                    loadCounterOrder();
                }
            }
        };
        // Toasts are turned off for this request, as they are for the order count request.
        subscriber.showToast(false);
        // The operation name travels in the request body, wrapped in SCParamRoot with a null
        // second part.
        SCParam body = new SCParam("queryWarehouseListByShopId");
        Net.createService(SmartContainerApi.class)
                .queryWarehouseList(new SCParamRoot(body, null))
                .compose(this.<Result<List<WarehouseDTO>>>initProgressDialogObservable())
                .subscribe(subscriber);
    }

    public void loadBusinessReport(int shopType, String date) {
        // Shop type and date are passed straight through, and the view receives result.data
        // unchanged.
        Net.createService(HomePageApi.class)
                .getShopReport(shopType, date)
                .compose(this.<Result<BusinessReportVO>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<BusinessReportVO>() {
                    @Override
                    public void onResult(Result<BusinessReportVO> result) {
                        mView.showBusinessReport(result.data);
                    }
                });
    }

    public void loadCounterOrder() {
        TQSubscriber<SCOrder> subscriber = new TQSubscriber<SCOrder>() {
            @Override
            public void onResult(Result<SCOrder> result) {
                mView.showCounterOrder(result.data);
            }
        };
        subscriber.showToast(false);
        SCParam body = new SCParam("RpcIntellectCounterService");
        Net.createService(SmartContainerApi.class)
                .queryOrderNum(new SCParamRoot(body, null))
                .compose(this.<Result<SCOrder>>initProgressDialogObservable())
                .subscribe(subscriber);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // The date is set before initView runs.
        date = mArgumentsBundle != null ? mArgumentsBundle.getString("date") : "";
        mView.initView();
    }
}
