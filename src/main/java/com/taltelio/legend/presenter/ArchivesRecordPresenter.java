/*
 * Shows one vehicle's order archive as a paged list, using the license and car id read from the
 * intent in start. Each loadData call fetches one page and hands its content list to the simple
 * list view, or reports a load error.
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

import java.util.List;

public class ArchivesRecordPresenter extends SimpleListViewPresenter {
    private String license;
    private int carId;

    public ArchivesRecordPresenter(SimpleListViewImpl view) {
        super(view);
    }

    @Override
    public void loadData(int page) {
        // A request error only calls onLoadError. On success the page's content list goes to
        // onLoadData as it is.
        Net.createService(CustomerApi.class).getOrderArchives(license, carId, page).compose(initObservable()).subscribe(new TQSubscriber<ContentResult<List<ShopOrderItem>>>() {
            @Override
            public void onRequestError(ErrorType errorType) {
                mView.onLoadError();
            }

            @Override
            public void onResult(Result<ContentResult<List<ShopOrderItem>>> result) {
                mView.onLoadData(result.data.content);
            }
        });
    }

    @Override
    public void start(Bundle savedState) {
        // Both extras are stored before delegating to super.start, so any loadData call it makes
        // sees them. A missing car id reads as 0 and a missing license as null.
        carId = mIntent.getIntExtra("carId", 0);
        license = mIntent.getStringExtra("license");
        super.start(savedState);
    }
}
