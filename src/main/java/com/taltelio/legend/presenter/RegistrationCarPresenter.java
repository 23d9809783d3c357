/*
 * Opens the car registration screen. start reads the car id from the launching intent and either
 * fetches that customer's car record for the current shop or tells the view at once that there is
 * no customer. The view gets onCustomerLoaded with a bundle holding the customer, or with null
 * when there is no id or the fetch fails; a successful fetch without data calls no view method.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.util.SpUtil;

public class RegistrationCarPresenter extends BasePresenter<RegistrationCarPresenter.RegistrationCarView> {
    /**
     * Zero, the intent default, means no existing car was passed.
     */
    private int carId;

    public interface RegistrationCarView extends BaseView {
        void trackPageEvent();
        void onCustomerLoaded(Bundle bundle);
        void initView();
    }

    public RegistrationCarPresenter(RegistrationCarView view) {
        super(view);
    }

    @Override
    public void start(Bundle bundle) {
        carId = mIntent.getIntExtra("id", 0);
        mView.trackPageEvent();
        mView.initView();
        // Tracking and initView run before this branch, so the view is ready by the time
        // onCustomerLoaded arrives.
        if (carId != 0) {
            loadCustomer();
        } else {
            mView.onCustomerLoaded(null);
        }
    }


    private void loadCustomer() {
        Net.createService(CustomerApi.class)
                .getCustomerCarInfo(carId, SpUtil.getCurrentShopId())
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<Customer>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        // 带着null去创建新车辆
                        mView.onCustomerLoaded(null);
                    }
                    @Override
                    public void onResult(Result<Customer> r) {
                        Customer customer = r.data;
                        // A successful reply with null data calls no view method, so the screen
                        // stays as initView left it.
                        if (customer != null) {
                            Bundle bundle = new Bundle();
                            // The customer is handed over as a Serializable under the "customer"
                            // key.
                            bundle.putSerializable("customer", customer);
                            mView.onCustomerLoaded(bundle);
                        }
                    }
                });
    }
}
