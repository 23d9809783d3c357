/*
 * Loads pages of pending shop orders from one of two endpoints. start reads "carId" and "apiType"
 * from the intent. loadData then asks ReturningApi for one car's list when carId is non-zero, and
 * otherwise asks OrderApi for the shop-wide list, with apiType passed along either way. The same
 * subscriber handles both sources: it sends content to the list, or null when there is no data,
 * and switches the view to its error state on request errors.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.OrderApi;
import com.taltelio.legend.retrofit.api.ReturningApi;

import java.util.List;

public class TodoListDbjPresenter extends SimpleListViewPresenter {
    private int carId;
    private int apiType;

    public TodoListDbjPresenter(SimpleListViewImpl view) {
        super(view);
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // Both values are read before super.start, so they already hold the intent's values when
        // the base start runs. Absent extras give 0, which selects the shop-wide branch.
        carId = mIntent.getIntExtra("carId", 0);
        apiType = mIntent.getIntExtra("apiType", 0);
        super.start(savedInstanceState);
    }

    @Override
    public void loadData(int pno) {
        TQSubscriber<ContentResult<List<ShopOrderItem>>> subscriber = new TQSubscriber<ContentResult<List<ShopOrderItem>>>() {
            @Override
            public void onResult(Result<ContentResult<List<ShopOrderItem>>> result) {
                // Null data is passed to the view as a null list instead of being skipped, so the
                // view decides how to show it.
                if (result.data != null)
                    mView.showList(result.data.content);
                else
                    mView.showList(null);
            }

            @Override
            public void onRequestError(ErrorType errorType) {
                mView.showError();
            }
        };

        // The argument order differs between the two endpoints: carId, apiType, pno here, but pno,
        // apiType in the else branch.
        if (carId != 0) {
            Net.createService(ReturningApi.class)
                    .getCustomerHandleList(carId, apiType, pno)
                    .compose(this.<Result<ContentResult<List<ShopOrderItem>>>>initObservable())
                    .subscribe(subscriber);
        } else {
            Net.createService(OrderApi.class)
                    .getShopHandleList(pno, apiType)
                    .compose(this.<Result<ContentResult<List<ShopOrderItem>>>>initObservable())
                    .subscribe(subscriber);
        }
    }
}
