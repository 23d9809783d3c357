/*
 * Loads performance figures for a period and date, and picks both the endpoint and the result type
 * from the saved user's role. Role type 1 gets the full statistics object through
 * `showPerformance`. Any other role gets a single staff record through `showStaffPerformance`.
 * `start` only initializes the view.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.StaffPerformanceVO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.PerformanceApi;
import com.taltelio.legend.util.SpUtil;

public class PerformanceItemPresenter extends BasePresenter<PerformanceItemPresenter.PerformanceItemView> {
    public interface PerformanceItemView extends BaseView {
        void showPerformance(StaffPerformanceVO staffPerformanceVO);

        void initView();

        void showStaffPerformance(StaffPerformanceVO.StaffVO staffPerformanceVO);
    }

    public PerformanceItemPresenter(PerformanceItemView view) {
        super(view);
    }

    public void loadPerformance(int type, String date) {
        // The role is read from saved preferences on every call, so a change to the stored user
        // takes effect on the next load.
        if (SpUtil.getUser().getRoleType() == 1) {
            Net.create(PerformanceApi.class).getStatistics(type, date).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<StaffPerformanceVO>() {
                @Override
                public void onResult(Result<StaffPerformanceVO> result) {
                    mView.showPerformance(result.data);
                }
            });
        }else {
            // Every role type other than 1 takes this branch and receives only the staff-level
            // object.
            Net.create(PerformanceApi.class).getStaffList(type, date).compose(initProgressDialogObservable()).subscribe(new TQSubscriber<StaffPerformanceVO.StaffVO>() {
                @Override
                public void onResult(Result<StaffPerformanceVO.StaffVO> result) {
                    mView.showStaffPerformance(result.data);
                }
            });
        }
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
    }
}
