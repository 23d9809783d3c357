/*
 * Shows one spray order and lets the user modify or cancel it, with each action sent as a request
 * through SprayApi. start only prepares the view, and the order is fetched when loadOrder is
 * called. The order is looked up by serial number when the intent carries one, and otherwise by
 * numeric id. Modify and cancel report back to the view only when the server marks the result
 * successful.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.SprayOrder;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.SprayApi;

public class SprayOrderDetailsPresenter extends BasePresenter<SprayOrderDetailsPresenter.SprayOrderDetailsView> {
    public SprayOrderDetailsPresenter(SprayOrderDetailsView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
    }

    /**
     * The "sn" extra wins: an id lookup happens only when sn is null or empty. Both branches hand
     * result.data straight to showOrder and never check the success flag.
     */
    public void loadOrder() {
        String sn = mIntent.getStringExtra("sn");
        if (!TextUtils.isEmpty(sn)) {
            Net.createService(SprayApi.class)
                    .getOrderBySn(sn)
                    .compose(this.<Result<SprayOrder>>initProgressDialogObservable())
                    .subscribe(new TQSubscriber<SprayOrder>() {
                        @Override
                        public void onResult(Result<SprayOrder> result) {
                            mView.showOrder(result.data);
                        }
                    });
        } else {
            // With no "id" extra this requests order 0, because 0 is the fallback.
            int id = mIntent.getIntExtra("id", 0);
            Net.createService(SprayApi.class)
                    .getOrderById(id)
                    .compose(this.<Result<SprayOrder>>initProgressDialogObservable())
                    .subscribe(new TQSubscriber<SprayOrder>() {
                        @Override
                        public void onResult(Result<SprayOrder> result) {
                            mView.showOrder(result.data);
                        }
                    });
        }
    }


    public void modifyOrder(String sn, int type, int count) {
        Net.createService(SprayApi.class)
                .modifyOrder(sn, type, count)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        // An unsuccessful result leaves the view without a callback, so the screen
                        // stays as it was.
                        if (result.success)
                            mView.onModifySuccess();
                    }
                });
    }

    public void cancelOrder(String sn) {
        Net.createService(SprayApi.class)
                .cancelOrder(sn)
                .compose(this.<Result<Integer>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<Integer>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success) {
                            mView.onCancelSuccess();
                        }
                    }
                });
    }

    public interface SprayOrderDetailsView extends BaseView {

        void initView();

        void showOrder(SprayOrder sprayOrder);

        void onCancelSuccess();

        void onModifySuccess();
    }
}
