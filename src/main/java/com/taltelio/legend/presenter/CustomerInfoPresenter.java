/*
 * Drives the customer info screen. start takes the customer from the intent's "customer" extra;
 * without one it creates an empty Customer and shows the saved licence plate, then asks the view
 * to build itself. Later calls look up vehicle details for a plate, fetch the stored customer for
 * a plate in the current shop, and fetch the insurance list, each passing its result to the view.
 * The customer field is shared state: start sets it, loadCustomer replaces it only with non-null
 * data, and getCustomer returns it.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.Insurance;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.util.CommonUtilKt;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

public class CustomerInfoPresenter extends BasePresenter<CustomerInfoPresenter.CustomerInfoView> {

    /**
     * Not null once start has run; loadCustomer keeps the previous object when the server sends no
     * data.
     */
    private Customer customer;

    public CustomerInfoPresenter(CustomerInfoView view) {
        super(view);
    }

    public void loadVinInfo(final String plateNumber) {
        final FragmentActivity activity = mView.getActivity2();
        // The lambda must return a value, so it ends with null; a null vinInfo is still passed to
        // the view unchanged.
        CommonUtilKt.queryVinInfo(activity, plateNumber, vinInfo -> {
            if (vinInfo != null) {
                // Builds the display name by joining four fields with single spaces, e.g. brand
                // "A", series "B", year "2018", market name "C" gives "A B 2018 C"; a null field
                // appears as the text "null".
                vinInfo.setCarName(vinInfo.getBrand() + " " + vinInfo.getSeries() + " " + vinInfo.getYear() + " " + vinInfo.getMarketName());
            }
            mView.showVinInfo(plateNumber, vinInfo);
            return null;
        });
    }

    public Customer getCustomer() {
        return customer;
    }

    public void loadCustomer(String plateNumber) {
        Net.createService(CustomerApi.class).getCarInfo(SpUtil.getCurrentShopId(), plateNumber)
                .compose(this.<Result<Customer>>initObservable())
                .subscribe(new TQSubscriber<Customer>() {
                    @Override
                    public void onResult(Result<Customer> result) {
                        // The view always receives result.data, even when it is null, while the
                        // field keeps its previous customer in that case.
                        if (result.data != null)
                            customer = result.data;
                        mView.showCustomer(result.data);
                    }
                });
    }

    public void loadInsurance() {
        Net.createService(CustomerApi.class).getInsuranceList()
                .compose(this.<Result<List<Insurance>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<Insurance>>() {
                    @Override
                    public void onResult(Result<List<Insurance>> result) {
                        mView.showInsuranceList(result.data);
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // An incoming customer is shown right away; in this branch no saved plate is offered.
        if (mIntent.hasExtra("customer")) {
            customer = (Customer) mIntent.getSerializableExtra("customer");
            mView.showCustomer(customer);
        } else {
            customer = new Customer();
            // The saved plate is shown only when it is non-empty; the new Customer itself stays
            // blank.
            String license = SpUtil.getLicense();
            if (!TextUtils.isEmpty(license)) {
                mView.showLicensePlate(license);
            }
        }
        // initView runs last in both branches, after the show calls.
        mView.initView();
    }

    public interface CustomerInfoView extends BaseView {
        void initView();

        void showCustomer(Customer customer);

        void showVinInfo(String plateNumber, VinInfoNew vinInfo);

        void showInsuranceList(List<Insurance> insuranceList);

        FragmentActivity getActivity2();

        void showLicensePlate(String license);
    }
}
