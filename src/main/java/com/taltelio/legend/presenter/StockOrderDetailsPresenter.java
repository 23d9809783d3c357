/*
 * Loads one stock order by the intent's "id" extra, falling back to 0, and passes the returned
 * data to the view once loadOrder is called after start.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.StockOrder;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.StockApi;

public class StockOrderDetailsPresenter extends BasePresenter<StockOrderDetailsPresenter.StockOrderDetailsView> {
    public StockOrderDetailsPresenter(StockOrderDetailsView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
    }

    public void loadOrder() {
        int id = mIntent.getIntExtra("id", 0);
        Net.createService(StockApi.class)
                .getOrderById(id)
                .compose(this.<Result<StockOrder>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<StockOrder>() {
                    @Override
                    public void onResult(Result<StockOrder> result) {
                        mView.showOrder(result.data);
                    }
                });
    }

    public interface StockOrderDetailsView extends BaseView {

        void initView();

        void showOrder(StockOrder stockOrder);
    }
}
