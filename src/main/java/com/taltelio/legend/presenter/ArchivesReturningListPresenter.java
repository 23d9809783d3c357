/*
 * Loads a paged list of return-visit orders, picking its source from the "isArchives" flag and the
 * car id read in start. All three sources feed the same subscriber, so the view gets one content
 * list per page, or a load error.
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

public class ArchivesReturningListPresenter extends SimpleListViewPresenter {

    private boolean archives;
    private int carId;

    public ArchivesReturningListPresenter(SimpleListViewImpl view) {
        super(view);
    }

    @Override
    public void loadData(int page) {
        // Used by whichever source is chosen below. Archives mode takes the visit list for the
        // car. Otherwise a nonzero car id takes that customer's handle list with 3, and a zero car
        // id takes the shop handle list with 4.
        TQSubscriber<ContentResult<List<ShopOrderItem>>> subscriber = new TQSubscriber<ContentResult<List<ShopOrderItem>>>() {
            @Override
            public void onRequestError(ErrorType errorType) {
                mView.onLoadError();
            }

            @Override
            public void onResult(Result<ContentResult<List<ShopOrderItem>>> result) {
                mView.onLoadData(result.data.content);
            }
        };

        (archives ? Net.createService(ReturningApi.class).getVisitList(carId, page)
                : carId != 0 ? Net.createService(ReturningApi.class).getCustomerHandleList(carId, 3, page)
                : Net.createService(OrderApi.class).getShopHandleList(page, 4)).compose(initObservable()).subscribe(subscriber);
    }

    /**
     * Lets the view tell archive mode from the other modes after start has run.
     */
    public boolean isArchives() {
        return archives;
    }

    @Override
    public void start(Bundle savedState) {
        // Missing extras read as 0 and false, which selects the shop-wide list.
        carId = mIntent.getIntExtra("carId", 0);
        archives = mIntent.getBooleanExtra("isArchives", false);
        super.start(savedState);
    }
}
