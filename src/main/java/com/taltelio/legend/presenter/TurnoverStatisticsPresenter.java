/*
 * Keeps a cached list of business statistics that can be reloaded, extended at the end or extended
 * at the front. Each of the three uses getBusinessList with the same date and useTime but a
 * different third argument: 1, 2 or 3. The cache lives in statistics and is shared by all three
 * callbacks. Append and prepend hand the view the merged cache, while reload hands it the raw
 * response.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.BusinessStatisticsVO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;

import java.util.ArrayList;
import java.util.List;

public class TurnoverStatisticsPresenter extends BasePresenter<TurnoverStatisticsPresenter.TurnoverStatisticsView> {
    /**
     * Starts empty. loadStatistics and prependStatistics replace it, and appendStatistics changes
     * it in place.
     */
    private List<BusinessStatisticsVO> statistics = new ArrayList<>();

    public TurnoverStatisticsPresenter(TurnoverStatisticsView view) {
        super(view);
    }

    public void appendStatistics(int useTime, String date) {
        Net.createService(HomePageApi.class).getBusinessList(date, useTime, 2)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<BusinessStatisticsVO>>() {
                    @Override
                    public void onResult(Result<List<BusinessStatisticsVO>> listBaseEntity) {
                        List<BusinessStatisticsVO> list = listBaseEntity.data;
                        // Empty or null responses change nothing and skip the view update. For
                        // example, cache [A, B] plus response [C] becomes [A, B, C].
                        if (list != null && list.size() > 0) {
                            statistics.addAll(list);
                            mView.showStatistics(statistics);
                        }
                    }
                });
    }

    public void loadStatistics(int useTime, String date) {
        Net.createService(HomePageApi.class).getBusinessList(date, useTime, 1)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<BusinessStatisticsVO>>() {
                    @Override
                    public void onResult(Result<List<BusinessStatisticsVO>> listBaseEntity) {
                        // This replaces the list with the response object itself, or with an
                        // empty list when the response has no data.
                        statistics = listBaseEntity.data != null ? listBaseEntity.data : new ArrayList<BusinessStatisticsVO>();
                        // The view gets the response list itself, which is also the cached list
                        // when it is non-null, so later appends change the list the view was
                        // given.
                        mView.showStatistics(listBaseEntity.data);
                    }
                });
    }

    public void prependStatistics(int useTime, String date) {
        Net.createService(HomePageApi.class).getBusinessList(date, useTime, 3)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<BusinessStatisticsVO>>() {
                    @Override
                    public void onResult(Result<List<BusinessStatisticsVO>> listBaseEntity) {
                        List<BusinessStatisticsVO> list = listBaseEntity.data;
                        if (list != null && list.size() > 0) {
                            // The old cache is added onto the end of the response list, which then
                            // becomes the cache. For example, cache [B, C] plus response [A] gives
                            // [A, B, C].
                            list.addAll(statistics);
                            statistics = list;
                            mView.showStatistics(list);
                        }
                    }
                });
    }


    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
    }

    public interface TurnoverStatisticsView extends BaseView {

        void initView();

        void showStatistics(List<BusinessStatisticsVO> statistics);
    }
}
