/*
 * Validates and saves three wash prices entered by the user. savePrices pairs each price string,
 * by position, with the id of the matching entry in servicePriceList and sends them all in one
 * request. On a true result it reports the saved list to the view and closes the page. start only
 * initializes the view.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.ServicePrice;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.WashCarApi;
import com.taltelio.legend.retrofit.param.ServicePriceParam;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PriceChoosePresenter extends BasePresenter<PriceChoosePresenter.PriceChooseView> {

    public PriceChoosePresenter(PriceChooseView priceChooseView) {
        super(priceChooseView);
    }

    /**
     * Each field is checked in turn, and an empty one stops the save with a toast. Text that is
     * not a number, such as "abc", also stops the save with a toast.
     */
    public void savePrices(String xxWashPriceStr, String suvWashPriceStr, String washWithJingScaleStr, List<ServicePrice> servicePriceList) {
        // Positions 0, 1 and 2 hold the small-car wash, SUV wash and fine wash prices. A price is
        // parsed and added only when the list has an entry at its position, so with a two-entry
        // list the fine wash text is checked for emptiness but never parsed. Example: a
        // three-entry list with inputs "25", "30" and "60" gives three ServicePrice items with
        // those float values.
        if (TextUtils.isEmpty(xxWashPriceStr)) {
            AppUtil.showToast("小型车洗车价格不能为空");
            return;
        }
        List<ServicePrice> servicePrices = new ArrayList<>();
        try {
            if (servicePriceList.size() > 0) {
                ServicePrice servicePrice = new ServicePrice(servicePriceList.get(0).id, Float.valueOf(xxWashPriceStr));
                servicePrices.add(servicePrice);
            }

            if (TextUtils.isEmpty(suvWashPriceStr)) {
                AppUtil.showToast("SUV洗车价格不能为空");
                return;
            }
            if (servicePriceList.size() > 1) {
                ServicePrice servicePrice = new ServicePrice(servicePriceList.get(1).id, Float.valueOf(suvWashPriceStr));
                servicePrices.add(servicePrice);
            }

            if (TextUtils.isEmpty(washWithJingScaleStr)) {
                AppUtil.showToast("精洗价格不能为空");
                return;
            }
            if (servicePriceList.size() > 2) {
                ServicePrice servicePrice = new ServicePrice(servicePriceList.get(2).id, Float.valueOf(washWithJingScaleStr));
                servicePrices.add(servicePrice);
            }
        } catch (NumberFormatException e) {
            // A parse failure in any field stops the whole save, so nothing is sent even when
            // earlier prices parsed.
            AppUtil.showToast("价格格式不正确");
            return;
        }
        ServicePriceParam servicePriceParam = new ServicePriceParam(servicePrices);
        Net.createService(WashCarApi.class).saveServicePrice(servicePriceParam).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<Boolean>() {
            @Override
            public void onResult(Result<Boolean> data) {
                // A false result leaves the page open and shows no message in this method.
                if (data.data) {
                    Logger.instance.logError("洗车单价格填写(PriceChoosePresenter)", "保存成功");
                    mView.onPricesSaved(servicePrices);
                    mView.closePage();
                }
            }
        });
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
    }

    public interface PriceChooseView extends BaseView {
        void initView();

        void closePage();

        void onPricesSaved(List<ServicePrice> servicePrices);
    }
}
