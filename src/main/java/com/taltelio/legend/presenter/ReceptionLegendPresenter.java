/*
 * Drives the reception home screen: start fills the view from saved user flags and asks for the
 * pending-order count, while separate calls fetch the shop's warehouse list and a redirect entry
 * over the network. Each request is built from a service interface, wrapped by a base-presenter
 * transformer and answered by an anonymous subscriber that hands the result to the view. The
 * warehouse reply is reduced to two visibility flags and two warehouse numbers before the view
 * sees it. The settlement flag read in start is kept in a field for later queries.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.PopRedirectStick;
import com.taltelio.legend.entity.SCParam;
import com.taltelio.legend.entity.SCParamRoot;
import com.taltelio.legend.entity.ShopOrderCount;
import com.taltelio.legend.entity.ShowSCViewBean;
import com.taltelio.legend.entity.WarehouseDTO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.OrderApi;
import com.taltelio.legend.retrofit.api.SmartContainerApi;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

public class ReceptionLegendPresenter extends BasePresenter<ReceptionLegendPresenter.ReceptionLegendView> {
    /**
     * Set in start from the saved user-type check and read back through isSettlementAvailable; it
     * stays false until start runs.
     */
    private boolean settlementAvailable;

    public interface ReceptionLegendView extends BaseView {
        void initView();

        void setSettlementVisible(boolean visible);

        void showBatteryLayout();

        void showOrderCount(ShopOrderCount shopOrderCount);

        void showSCView(ShowSCViewBean show);

        void showStartupDialog();

        void showRedirectStick(PopRedirectStick redirectStick);
    }

    public ReceptionLegendPresenter(ReceptionLegendView view) {
        super(view);
    }

    public void loadWarehouseList() {

        TQSubscriber<List<WarehouseDTO>> subscriber = new TQSubscriber<List<WarehouseDTO>>() {

            @Override
            public void onResult(Result<List<WarehouseDTO>> r) {
                // Both flags start false and both numbers start empty, so a null or empty list
                // still reaches the view, with both layouts hidden.
                boolean isSCViewVisible = false;
                boolean isBatteryLayoutVisible = false;
                String frontWarehouseNum = "";
                String batteryWarehouseNum = "";
                boolean isNotEmpty = r.data != null && r.data.size() > 0;
                if (isNotEmpty) {
                    // the warehouse type decides which container layout is shown
                    for (WarehouseDTO dto : r.data) {
                        // A type matching neither label is skipped. If several warehouses share a
                        // label, the last one's number is kept: entries of the first label
                        // numbered A and then B leave frontWarehouseNum as B.
                        switch (dto.getWarehouseType()) {
                            case "前置柜":
                                frontWarehouseNum = dto.getWarehouseNo();
                                isSCViewVisible = true;
                                break;
                            case "电瓶柜":
                                batteryWarehouseNum = dto.getWarehouseNo();
                                isBatteryLayoutVisible = true;
                                break;
                        }
                    }
                }
                Logger.instance.logMessage(">>>>>r, isSCViewVisible: " + isSCViewVisible + ", isBatteryLayoutVisible: " + isBatteryLayoutVisible);
                mView.showSCView(new ShowSCViewBean(isSCViewVisible, isBatteryLayoutVisible, frontWarehouseNum, batteryWarehouseNum));
            }
        };
        // Turns off this subscriber's toast for the warehouse request, whereas loadRedirectStick
        // turns it on.
        subscriber.showToast(false);
        // The action name is wrapped in an SCParamRoot with a null second part, the same request
        // shape that loadRedirectStick uses.
        SCParam param = new SCParam("queryWarehouseListByShopId");
        Net.createService(SmartContainerApi.class)
                .queryWarehouseList(new SCParamRoot(param, null))
                .compose(initProgressDialogObservable())
                .subscribe(subscriber);
    }

    public void loadOrderCount() {
        Net.createService(OrderApi.class)
                .getHandleCount()
                .compose(this.initObservable())
                .subscribe(new TQSubscriber<ShopOrderCount>() {
                    @Override
                    public void onResult(Result<ShopOrderCount> r) {
                        // A reply without data leaves the order count on screen unchanged.
                        if (r.data == null) {
                            return;
                        }
                        mView.showOrderCount(r.data);
                    }
                });
    }

    public boolean isSettlementAvailable() {
        return settlementAvailable;
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
        loadOrderCount();
        User user = SpUtil.getUser();
        // The field comes from the saved user-type check, but the view's settlement visibility on
        // the next line comes from the stored user's own settlement flag, so the two can differ.
        settlementAvailable = SpUtil.isTaltelioUser();
        mView.setSettlementVisible(user.isSettlement());
        // The battery layout and the startup dialog are each shown only when their own saved flag
        // is set, independently of each other.
        if (SpUtil.isAxShown()) {
            mView.showBatteryLayout();
        }
        if (SpUtil.isNewAxShown()) {
            mView.showStartupDialog();
        }
    }

    public void loadRedirectStick() {
        TQSubscriber<PopRedirectStick> subscriber = new TQSubscriber<PopRedirectStick>() {
            @Override
            public void onResult(Result<PopRedirectStick> r) {
                // The data is forwarded as received, so the view must cope with null.
                mView.showRedirectStick(r.data);
            }
        };
        subscriber.showToast(true);
        SCParam param = new SCParam("redirect");
        Net.createService(SmartContainerApi.class)
                .redirectStick(new SCParamRoot(param, null))
                .compose(this.initProgressDialogObservable())
                .subscribe(subscriber);
    }
}
