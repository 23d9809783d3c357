/*
 * Sends a customer's car and contact details for an order. start reads the order id, price and
 * name from the launching intent and shows the last two. The caller sets the car brand, series and
 * customer-car ids on the public fields. submitCustomerInfo then merges those ids with the text
 * fields into one parameter object, posts it, and tells the view on success.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.WashCarApi;
import com.taltelio.legend.retrofit.param.ImproveCustomerInfoParam;
import com.taltelio.legend.util.AppUtil;

public class ImproveCustomerInfoPresenter extends BasePresenter<ImproveCustomerInfoPresenter.ImproveCustomerInfoView> {

    /**
     * Read from the intent extra "id". It is 0 until start runs or when the extra is missing, so
     * start must run before a submit.
     */
    private int orderId;
    /**
     * Ids set by the caller before submitting; each stays 0 if never set.
     */
    public int carBrandId;
    public int carSeriesId;
    public int customerCarId;

    public ImproveCustomerInfoPresenter(ImproveCustomerInfoView mView) {
        super(mView);
    }

    public void submitCustomerInfo(String carLicense, String nordarexId, String contactName, String contactMobile,
                                   String vin, String mileage, String carLicensePicture) {
        ImproveCustomerInfoParam param = new ImproveCustomerInfoParam();
        param.orderId = orderId;
        param.carLicense = carLicense;
        param.nordarexId = nordarexId;
        param.carBrandId = carBrandId;
        param.carSeriesId = carSeriesId;
        param.customerCarId = customerCarId;
        param.contactName = contactName;
        param.contactMobile = contactMobile;
        param.vin = vin;
        param.mileage = mileage;
        // An empty or null picture leaves carLicensePicture unset on the parameter instead of
        // sending an empty string.
        if (!TextUtils.isEmpty(carLicensePicture)) {
            param.carLicensePicture = carLicensePicture;
        }

        Net.create(WashCarApi.class).improveCustomerInfo(param)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        AppUtil.showToast("完善客户信息成功");
                        mView.onSubmitSuccess();
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {
        orderId = mIntent.getIntExtra("id", 0);
        // A missing price defaults to 0 and a missing name to null.
        float price = mIntent.getFloatExtra("price", 0);
        String name = mIntent.getStringExtra("name");
        mView.showPriceAndName(price, name);
    }

    public interface ImproveCustomerInfoView extends BaseView {
        void showPriceAndName(float price, String name);

        void onSubmitSuccess();
    }
}
