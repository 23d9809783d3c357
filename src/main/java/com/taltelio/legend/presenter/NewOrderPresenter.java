/*
 * Backs a new appointment screen: it fills in a license plate, looks up an existing car record by
 * license, decodes a VIN and submits the appointment. start takes the license from the "license"
 * intent extra, falling back to SpUtil, and shows it if one is found. searchOrderByLicense stores
 * a new license before querying, so loadOrderByLicense uses the last searched value, or the
 * starting value if no search has been made.
 */
package com.taltelio.legend.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.retrofit.param.OrderParam;
import com.taltelio.legend.util.CommonUtilKt;
import com.taltelio.legend.util.SpUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NewOrderPresenter extends BasePresenter<NewOrderPresenter.NewOrderView> {

    public interface NewOrderView extends BaseView {
        Activity getHostActivity();

        void initInputs();

        void initToolbar();

        void onOrderSubmitted();

        void showLicense(String license);

        void showOrder(Order result);

        void showVinInfo(String vin, VinInfoNew vinInfoNew);
    }

    /**
     * Shared by start, searchOrderByLicense and the lookup request.
     */
    private String license;

    public NewOrderPresenter(NewOrderView view) {
        super(view);
    }

    private void loadOrderByLicense() {
        Net.createService(CustomerApi.class)
                .getCarInfoBySearch(SpUtil.getCurrentShopId(), license)
                .compose(this.<Result<Order>>initObservable())
                .subscribe(new TQSubscriber<Order>() {
                    @Override
                    public void onResult(Result<Order> result) {
                        // A missing record becomes an empty Order, so showOrder never receives
                        // null from here.
                        mView.showOrder(result.data == null ? new Order() : result.data);
                    }
                });
    }

    public void recognizeVin(final String vin) {
        // The Kotlin helper takes the host Activity and calls back with the decoded info, which
        // may be null.
        CommonUtilKt.queryVinInfo(mView.getHostActivity(), vin, new Function1<VinInfoNew, Unit>() {
            @Override
            public Unit invoke(VinInfoNew vinInfoNew) {
                // Builds a display name from four fields joined by single spaces: brand "A",
                // series "B", year "C" and market name "D" give "A B C D". When the info object is
                // null, this step is skipped and null is passed on to the view.
                if (vinInfoNew != null)
                    vinInfoNew.setCarName(vinInfoNew.getBrand() + " "
                            + vinInfoNew.getSeries() + " "
                            + vinInfoNew.getYear() + " "
                            + vinInfoNew.getMarketName());
                mView.showVinInfo(vin, vinInfoNew);
                // Returns null as the Unit value that the Kotlin function type expects.
                return null;
            }
        });
    }

    public void searchOrderByLicense(String mKeyword) {
        license = mKeyword;
        loadOrderByLicense();
    }

    public void submitOrder(OrderParam orderParam) {
        Net.createService(CustomerApi.class)
                .createAppointment(orderParam)
                .compose(this.<Result<Long>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<Long>() {
                    @Override
                    public void onResult(Result<Long> result) {
                        // Logs the new appointment id from result.data before telling the view.
                        Logger.instance.logDebug("新建预约", "预约成功，预约单id:" + result.data);
                        mView.onOrderSubmitted();
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        license = mIntent.getStringExtra("license");
        mView.initToolbar();
        mView.initInputs();
        // The intent extra takes priority; SpUtil's stored license is used only when the extra is
        // null or empty.
        if (TextUtils.isEmpty(license))
            license = SpUtil.getLicense();
        if (!TextUtils.isEmpty(license))
            mView.showLicense(license);
    }
}
