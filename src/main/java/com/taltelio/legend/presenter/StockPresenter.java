/*
 * Loads pages of stock inquiry items using a filter made of keyword, brand, quantity range,
 * warehouse and sort field. The filter lives in fields, so each page request reuses it until
 * setQuery or setKeyword replaces it. Results go to the list view, and request errors switch the
 * view to its error state.
 */
package com.taltelio.legend.presenter;

import com.taltelio.legend.entity.StockInquiryItem;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.StockApi;

import java.util.List;

public class StockPresenter extends SimpleListViewPresenter {
    private String keyword;
    private String brand;
    /**
     * The boxed Integer filters stay null until setQuery supplies values, and they are passed to
     * getStockList as they are, null included.
     */
    private Integer minQuantity;
    private Integer maxQuantity;
    private Integer warehouseId;
    private String sortField;

    public StockPresenter(SimpleListViewImpl view) {
        super(view);
    }

    /**
     * Changes only the keyword and leaves the other filters as they were.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Sets all six filters at once; any of them may be null.
     */
    public void setQuery(String keyword, String brand, Integer minQuantity, Integer maxQuantity, Integer warehouseId, String sortField) {
        this.keyword = keyword;
        this.brand = brand;
        this.minQuantity = minQuantity;
        this.maxQuantity = maxQuantity;
        this.warehouseId = warehouseId;
        this.sortField = sortField;
    }

    @Override
    public void loadData(int pno) {
        Net.createService(StockApi.class)
                .getStockList(pno, keyword, brand, minQuantity, maxQuantity, warehouseId, sortField)
                .compose(this.<Result<ContentResult<List<StockInquiryItem>>>>initObservable())
                .subscribe(new TQSubscriber<ContentResult<List<StockInquiryItem>>>() {
                    @Override
                    public void onResult(Result<ContentResult<List<StockInquiryItem>>> result) {
                        mView.showList(result.data.content);
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showError();
                    }
                });
    }
}
