/*
 * Loads one page of orders at a time from one of four endpoints and passes the returned list, or
 * the failure, to the list view. `start` reads the intent extras and fixes `apiType` once.
 * `loadData` then builds a single subscriber and sends the request for that type. The setters
 * store filter values that the next `loadData` call reads, so a caller sets them before asking for
 * a page.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;
import com.taltelio.legend.retrofit.api.OrderApi;

import java.util.List;

public class OrderListPresenter extends SimpleListViewPresenter {
    private String carNo;
    private String endDate;
    private String staffId;
    private String startDate;
    private String customerName;
    private String searchText;
    private String keyword;
    private boolean isCloseAccount;
    private int payStatus;
    private int status;
    private int orderTag;
    private String payType;
    private String dateStr;
    private ApiType apiType;

    /**
     * Each constant selects one request in `loadData`. The value is assigned only in `start`.
     */
    public enum ApiType {
        GDXC,
        JS,
        JSXC,
        BOSS
    }

    public OrderListPresenter(SimpleListViewImpl view) {
        super(view);
    }

    @Override
    public void loadData(int pageNum) {
        // All four branches share this subscriber, and the view gets only the `content` list from
        // the result's data.
        TQSubscriber<ContentResult<List<Customer>>> subscriber = new TQSubscriber<ContentResult<List<Customer>>>(){
            @Override
            public void onRequestError(ErrorType errorType) {
                mView.onLoadFailed();
            }

            @Override
            public void onResult(Result<ContentResult<List<Customer>>> result) {
                mView.onLoadSuccess(result.data.content);
            }
        };

        // `loadData` needs `start` to have run first, because a switch on a still-null `apiType`
        // throws a NullPointerException.
        switch (apiType) {
            case GDXC:
                Net.create(OrderApi.class).searchOrders(keyword, pageNum, startDate, endDate, staffId, status, searchText)
                        .compose(this.<Result<ContentResult<List<Customer>>>>initObservable())
                        .subscribe(subscriber);
                break;
            case JS:
                // This branch sends only the page plus the `orderTag` and `payStatus` read from
                // the intent, so the search fields have no effect here.
                Net.create(OrderApi.class).getSettlementOrderList(pageNum, orderTag, payStatus)
                        .compose(initObservable())
                        .subscribe(subscriber);
                break;
            case JSXC:
                Net.create(OrderApi.class).searchSettlementOrders(keyword, pageNum, startDate, endDate, payType, carNo, customerName, status)
                        .compose(initObservable())
                        .subscribe(subscriber);
                break;
            case BOSS:
                // The "type" extra is read on every page request and falls back to 0 when it is
                // absent.
                Net.create(HomePageApi.class).getDateOrderList(dateStr, pageNum, mIntent.getIntExtra("type", 0))
                        .compose(initObservable())
                        .subscribe(subscriber);
                break;
        }
    }

    public int getPayStatus() {
        return payStatus;
    }

    public boolean isCloseAccount() {
        return isCloseAccount;
    }

    /**
     * Fills the fields that the JSXC request uses. It shares `keyword`, `startDate`, `endDate` and
     * `status` with `setSearchParams`, so whichever setter ran last decides those values.
     */
    public void setQueryParams(String keyword, String startDate, String endDate, String payType, String carNo, String customerName, int status) {
        this.keyword = keyword;
        this.startDate = startDate;
        this.endDate = endDate;
        this.payType = payType;
        this.carNo = carNo;
        this.customerName = customerName;
        this.status = status;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Fills the fields that the GDXC request uses, including `staffId` and `searchText`, which no
     * other branch sends.
     */
    public void setSearchParams(String keyword, String startDate, String endDate, String staffId, int status, String searchText) {
        this.keyword = keyword;
        this.startDate = startDate;
        this.endDate = endDate;
        this.staffId = staffId;
        this.status = status;
        this.searchText = searchText;
    }

    @Override
    public void start(Bundle bundle) {
        isCloseAccount = mIntent.getBooleanExtra("isCloseAccount", false);
        // A missing "payStatus" extra gives -1, and that value marks the GDXC case below.
        payStatus = mIntent.getIntExtra("payStatus", -1);
        orderTag = mIntent.getIntExtra("orderTag", 0);
        boolean isCloseAccountSearch = mIntent.getBooleanExtra("isCloseAccountSearch", false);
        boolean isBoss = mIntent.getBooleanExtra("isBoss", false);
        dateStr = mIntent.getStringExtra("dateStr");
        // The checks run in priority order. If both "isCloseAccountSearch" and "isBoss" are true,
        // the result is JSXC. If neither flag is set and payStatus is 2, the result is JS.
        if (isCloseAccountSearch) {
            apiType = ApiType.JSXC;
        }else if (isBoss) {
            apiType = ApiType.BOSS;
        }else if (payStatus == -1) {
            apiType = ApiType.GDXC;
        }else {
            apiType = ApiType.JS;
        }
        // `apiType` is set before the base class's `start` runs, so a load started from there
        // already has a branch.
        super.start(bundle);
    }
}
