/*
 * Lists insurance records and checks one before it is selected. loadData fetches the list for the
 * list view inherited from SimpleListViewPresenter and reports failures through onLoadError.
 * selectInsurance asks the server to check the effective time of the chosen record's order number.
 * Only on success does it call the separate InsuranceSearchView set through setView.
 */
package com.taltelio.legend.presenter;

import com.taltelio.legend.entity.AxInsuranceVO;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.InsuranceApi;

import java.util.List;

public class InsuranceSearchPresenter extends SimpleListViewPresenter {
    /**
     * A second listener, separate from mView; setView must be called before a selectInsurance
     * answer arrives.
     */
    private InsuranceSearchView view;

    public InsuranceSearchPresenter(SimpleListViewImpl mView) {
        super(mView);
    }

    @Override
    public void loadData(int page) {
        Net.create(InsuranceApi.class).getAxInsuranceList()
                .compose(initObservable())
                .subscribe(new TQSubscriber<List<AxInsuranceVO>>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        // The base onRequestError is not called here, so the list view's
                        // onLoadError is the only error handling.
                        mView.onLoadError();
                    }

                    @Override
                    public void onResult(Result<List<AxInsuranceVO>> result) {
                        mView.showListData(result.data);
                    }
                });
    }

    /**
     * The record and the isCheckedNow flag are handed back unchanged to the view once the server
     * check succeeds.
     */
    public void selectInsurance(final AxInsuranceVO insurance, final boolean isCheckedNow) {
        Net.create(InsuranceApi.class).checkEffectiveTime(insurance.insuranceOrderSn)
                .compose(initObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        super.onRequestError(errorType);
                    }

                    @Override
                    public void onResult(Result<String> result) {
                        // A response whose success flag is false does nothing, and the view is not
                        // called.
                        if (result.success) {
                            view.onInsuranceSelected(insurance,isCheckedNow);
                        }
                    }
                });
    }

    public void setView(InsuranceSearchView view) {
        this.view = view;
    }

    public interface InsuranceSearchView {
        void onInsuranceSelected(AxInsuranceVO insuranceCheckedNow, boolean hasInsuranceCheckedNow);
    }
}
