/*
 * Fetches a performance-percentage summary and per-staff details. Both requests add the intent's
 * "performanceType" extra, which defaults to 0. Each staff member's detail is cached by staff id
 * after a successful fetch, so later requests for that id are answered from memory without a
 * network call. `start` only initializes the view, and the view drives all loading.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.collection.LongSparseArray;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.StaffPercentageSecondVO;
import com.taltelio.legend.entity.StaffPercentageVO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.PerformanceApi;

import java.util.ArrayList;
import java.util.List;

public class PercentageItemPresenter extends BasePresenter<PercentageItemPresenter.PercentageItemView> {
    /**
     * Holds one single-entry map per staff member that has been fetched, and a lookup walks the
     * whole list. The key is the staff id only, so for the same id a later call gets the cached
     * detail even if its type, date or kindType differ.
     */
    private List<LongSparseArray<StaffPercentageSecondVO>> staffCaches = new ArrayList<>();

    public interface PercentageItemView extends BaseView {
        void showPercentage(StaffPercentageVO percentageVO);

        void initView();

        void showPercentageDetail(StaffPercentageSecondVO staffPercentageSecondVO, LinearLayout percentage_container);
    }

    public PercentageItemPresenter(PercentageItemView view) {
        super(view);
    }

    public void loadPercentage(int type, String date, int kindType) {
        Net.create(PerformanceApi.class).getPerformance(type, date, kindType, mIntent.getIntExtra("performanceType", 0)).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<StaffPercentageVO>() {
            @Override
            public void onResult(Result<StaffPercentageVO> result) {
                mView.showPercentage(result.data);
            }
        });
    }


    public void loadPercentageDetail(int type, String date, long staffId, final LinearLayout percentage_container, int kindType) {
        // The first cached hit is shown in the given container, and the method returns without a
        // request.
        for (LongSparseArray<StaffPercentageSecondVO> objectLongSparseArray : staffCaches) {
            StaffPercentageSecondVO staffPercentageSecondVO = objectLongSparseArray.get(staffId);
            if (staffPercentageSecondVO != null) {
                mView.showPercentageDetail(staffPercentageSecondVO, percentage_container);
                return;
            }
        }
        Net.create(PerformanceApi.class).getStaffPerformanceInfo(type, date, kindType, mIntent.getIntExtra("performanceType", 0), staffId).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<StaffPercentageSecondVO>() {
            @Override
            public void onResult(Result<StaffPercentageSecondVO> result) {
                mView.showPercentageDetail(result.data, percentage_container);
                // The cache entry is added only after a successful response, so a failed request
                // is tried again on the next call.
                LongSparseArray<StaffPercentageSecondVO> objectLongSparseArray = new LongSparseArray<>();
                objectLongSparseArray.put(staffId, result.data);
                staffCaches.add(objectLongSparseArray);
            }
        });
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
    }
}
