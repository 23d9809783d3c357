/*
 * Backs the engineer home screen with loads made on request: the smart-container warehouses for
 * the current shop, a redirect target, and a question-count check, each passing its result to the
 * view. start only shows the base UI and, when a saved preference enables it, the redirect entry.
 * loadWarehouse folds the warehouse list into a ShowSCViewBean holding flags and numbers for two
 * cabinet types.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.PopRedirectStick;
import com.taltelio.legend.entity.QuestionCountCheck;
import com.taltelio.legend.entity.SCParam;
import com.taltelio.legend.entity.SCParamRoot;
import com.taltelio.legend.entity.ShowSCViewBean;
import com.taltelio.legend.entity.WarehouseDTO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.QuestionApi;
import com.taltelio.legend.retrofit.api.SmartContainerApi;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

public class EngineerLegendPresenter extends BasePresenter<EngineerLegendPresenter.EngineerLegendView> {

    public EngineerLegendPresenter(EngineerLegendView view) {
        super(view);
    }

    public void loadWarehouse() {
        TQSubscriber<List<WarehouseDTO>> tqSubscriber = new TQSubscriber<List<WarehouseDTO>>() {
            @Override
            public void onResult(Result<List<WarehouseDTO>> result) {
                // With these defaults, a null or empty list still yields a bean with both flags
                // false and both numbers empty.
                boolean hasHeadCabinet = false;
                boolean hasBatteryCabinet = false;
                String headCabinetNo = "";
                String batteryCabinetNo = "";

                if (result.data != null && result.data.size() > 0) {
                    for (WarehouseDTO bean : result.data) {
                        // The type is trimmed before matching. Types other than the two labels are
                        // ignored, and if a type repeats, the last number wins, e.g. a head
                        // cabinet "A1" and a battery cabinet "B2" give a bean of (true, true,
                        // "A1", "B2").
                        switch (bean.getWarehouseType().trim()) {
                            case "前置柜":
                                headCabinetNo = bean.getWarehouseNo();
                                hasHeadCabinet = true;
                                break;
                            case "电瓶柜":
                                batteryCabinetNo = bean.getWarehouseNo();
                                hasBatteryCabinet = true;
                                break;
                        }
                    }
                }
                // The view is called once for each successful response, whatever the list held.
                mView.showWarehouseView(new ShowSCViewBean(hasHeadCabinet, hasBatteryCabinet, headCabinetNo, batteryCabinetNo));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error is logged after the parent's own handling has run.
                Logger.Companion.logMessage(">>>>>e, error: " + e.getMessage());
            }
        };
        // Toasts are switched off for this request, unlike loadRedirectStick, which switches them
        // on.
        tqSubscriber.showToast(false);//这里不用

        // The request carries the operation name "queryWarehouseListByShopId" and null as the
        // second argument.
        SCParam scParam = new SCParam("queryWarehouseListByShopId");
        Net.createService(SmartContainerApi.class).queryWarehouseList(new SCParamRoot(scParam, null))
                .compose(initProgressDialogObservable())
                .subscribe(tqSubscriber);
    }

    public void loadRedirectStick() {
        TQSubscriber<PopRedirectStick> tqSubscriber = new TQSubscriber<PopRedirectStick>() {
            @Override
            public void onResult(Result<PopRedirectStick> result) {
                // result.data is passed on as is, so the view must cope with null.
                mView.showRedirectStick(result.data);
            }
        };
        tqSubscriber.showToast(true);
        SCParam scParam = new SCParam("redirect");
        Net.createService(SmartContainerApi.class).redirectStick(new SCParamRoot(scParam, null))
                .compose(initProgressDialogObservable())
                .subscribe(tqSubscriber);
    }

    public void loadQuestionCount() {
        Net.createService(QuestionApi.class).checkQuestionCount()
                .compose(this.<Result<QuestionCountCheck>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<QuestionCountCheck>() {
                    @Override
                    public void onResult(Result<QuestionCountCheck> result) {
                        mView.showQuestionCount(result.data);
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.showView();//展示各种UI
        // start only shows the entry; the redirect target itself is fetched when loadRedirectStick
        // is called.
        if (SpUtil.isRedirectEnabled()) {//存入TRUE才展示
            mView.showRedirectEntry();
        }
    }

    public interface EngineerLegendView extends BaseView {
        void showView();

        void showQuestionCount(QuestionCountCheck questionCountCheck);

        /**
         * 根据当前shopid获取柜子信息,显示柜子
         *
         * @param bean 数据
         */
        void showWarehouseView(ShowSCViewBean bean);

        //如果有,设置重定向跳转
        void showRedirectEntry();

        void showRedirectStick(PopRedirectStick scBean);
    }
}
