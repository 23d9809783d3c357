/*
 * Loads a paged list of appointment orders for one of four screens, chosen by intent extras read
 * in start. loadData builds a single subscriber and sends it to one of four endpoints, and every
 * result reaches the view the same way.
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
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.retrofit.api.HomePageApi;
import com.taltelio.legend.retrofit.api.OrderApi;

import java.util.List;

public class ArchivesReserveListPresenter extends SimpleListViewPresenter {

    private boolean archives;
    private int carId;
    private boolean boss;
    private String dateStr;

    public ArchivesReserveListPresenter(SimpleListViewImpl view) {
        super(view);
    }

    @Override
    public void loadData(int page) {
        // This subscriber is shared by all four branches below, so errors and results look alike
        // to the view whatever the source.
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
        // The branches are tested in order, so "isArchives" wins over the others. With archives
        // false and car id 5, the customer appoint list for 5 is used. With car id 0 and "isBoss"
        // true, the list for dateStr is used. Otherwise the shop handle list is fetched with 1 as
        // its second argument.
        if (archives) {
            Net.createService(CustomerApi.class).getAppointRecords(carId, page).compose(initObservable()).subscribe(subscriber);
        } else if (carId != 0) {
            Net.createService(CustomerApi.class).getCustomerAppoints(carId, page).compose(initObservable()).subscribe(subscriber);
        } else if (boss) {
            Net.createService(HomePageApi.class).getDateAppointList(dateStr, page).compose(initObservable()).subscribe(subscriber);
        } else {
            Net.createService(OrderApi.class).getShopHandleList(page, 1).compose(initObservable()).subscribe(subscriber);
        }

    }

    @Override
    public void start(Bundle savedState) {
        // A missing car id reads as 0, which skips the per-customer branch in loadData.
        carId = mIntent.getIntExtra("carId", 0);
        // Both flags default to false when absent. dateStr may be null, and it is only used in the
        // boss branch.
        archives = mIntent.getBooleanExtra("isArchives", false);
        boss = mIntent.getBooleanExtra("isBoss", false);
        dateStr = mIntent.getStringExtra("dateStr");
        // The extras are set before super.start, so a load started from it uses the right branch.
        super.start(savedState);
    }
}
