/*
 * Builds a new fitting from form input and submits it. start prepares the view and fetches a
 * serial number from the server, which is kept in goodsSn and shown. createFitting later copies
 * that serial number, the form fields and categoryId into a FastOrderFitting, checks the two
 * numeric fields, and posts it. Both requests go through the shared progress-dialog transformer.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.FastOrderFitting;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.FastOrderApi;
import com.taltelio.legend.util.AppUtil;

public class FittingCreatePresenter extends BasePresenter<FittingCreatePresenter.FittingCreateView> {

    /**
     * Serial number from the server. It stays null until the request started by start has
     * answered, so a fitting created before then is sent without one.
     */
    private String goodsSn;
    /**
     * Set by the caller and copied into catId on create; it stays 0 if never set.
     */
    public int categoryId;

    public FittingCreatePresenter(FittingCreateView mView) {
        super(mView);
    }

    /**
     * The returned serial number is stored before it goes to the view, so the value later
     * submitted matches the one shown.
     */
    private void loadGoodsSn(){
        Net.create(FastOrderApi.class).getSerialNumber("PJ")
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        FittingCreatePresenter.this.goodsSn = result.data;
                        mView.setGoodsSn(result.data);
                    }
                });
    }

    public void createFitting() {
        FastOrderFitting fitting = new FastOrderFitting();
        fitting.goodsSn = goodsSn;
        fitting.name = mView.getFittingName();
        fitting.measureUnit = mView.getMeasureUnit();
        fitting.format = mView.getFormat();
        fitting.catId = categoryId;
        fitting.goodsCat = mView.getGoodsCat();

        // The price must parse as a double, so "12.5" becomes 12.5. Text such as "abc" shows a
        // toast and returns before anything is sent.
        try {
            fitting.price = Double.valueOf(mView.getPrice());
        }catch (NumberFormatException e){
            e.printStackTrace();
            AppUtil.showToast("请输入正确的零售单价");
            return;
        }

        // The warning stock must be a whole number. "5" is accepted, while "5.0" or "" throws and
        // aborts the submit.
        try {
            fitting.shortageNumber = Integer.parseInt(mView.getShortageNumber());
        }catch (NumberFormatException e){
            e.printStackTrace();
            AppUtil.showToast("请输入正确的预警库存");
            return;
        }

        Net.create(FastOrderApi.class).createFitting(fitting)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                        // Only a true result shows the success toast and tells the view; false
                        // gives no feedback.
                        if (result.data){
                            AppUtil.showToast("新建配件成功");
                            mView.onFittingCreated();
                        }
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
        loadGoodsSn();
    }

    public interface FittingCreateView extends BaseView{

        void initView();

        void setGoodsSn(String goodsSn);

        void onFittingCreated();

        String getFittingName();

        String getMeasureUnit();

        String getFormat();

        String getGoodsCat();

        String getPrice();

        String getShortageNumber();

    }
}
