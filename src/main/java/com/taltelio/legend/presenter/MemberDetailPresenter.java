package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.CarInfo;
import com.taltelio.legend.entity.MaintainDetailDTO;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.retrofit.api.FastOrderApi;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

/**
 * A member's car (the intent's "carId"): the car, its owner, the member discounts and the upkeep
 * due at its mileage. The mileage and purchase date can be corrected here.
 */
public class MemberDetailPresenter extends BasePresenter<MemberDetailPresenter.MemberDetailView> {
    /** The loaded car, null until it has loaded. */
    public MemberDetail memberDetail;
    private int carId;

    public MemberDetailPresenter(MemberDetailView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        carId = mIntent.getIntExtra("carId", 0);
        mView.initView();
        mView.setShopButtonsHidden(SpUtil.isReturnVisitDisabled());
        loadMemberDetail();
    }

    public int getCustomerCarId() {
        return carId;
    }

    /** Whether the user may settle orders, so the orders to settle open editable. */
    public boolean isCanEdit() {
        return SpUtil.getUser() != null && SpUtil.getUser().isSettlement();
    }

    public void loadMemberDetail() {
        Net.createService(FastOrderApi.class)
                .getMemberCarInfo(carId)
                .compose(this.<Result<MemberDetail>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<MemberDetail>() {
                    @Override
                    public void onResult(Result<MemberDetail> result) {
                        if (result.data == null) {
                            mView.onMemberDetailFailed();
                            return;
                        }
                        memberDetail = result.data;
                        loadMaintainDetails();
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.onMemberDetailFailed();
                    }
                });
    }

    private void loadMaintainDetails() {
        Integer mileage = null;
        try {
            mileage = Integer.valueOf(memberDetail.mileage);
        } catch (NumberFormatException e) {
            // No mileage yet: the upkeep items of every mileage.
        }
        Net.createService(FastOrderApi.class)
                .getCarMaintainDetails(mileage, carId)
                .compose(this.<Result<List<List<MaintainDetailDTO>>>>initObservable())
                .subscribe(new TQSubscriber<List<List<MaintainDetailDTO>>>() {
                    @Override
                    public void onResult(Result<List<List<MaintainDetailDTO>>> result) {
                        mView.showMaintainDetails(result.data);
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.onMaintainDetailsFailed();
                    }
                });
    }

    public void saveCarInfo(String license, String mileage, String buyTime) {
        if (TextUtils.isEmpty(mileage)) {
            AppUtil.showToast("请输入行驶里程");
            return;
        }
        CarInfo carInfo = new CarInfo();
        carInfo.setCustomerCarId(carId);
        carInfo.setLicense(license);
        carInfo.setMileage(mileage);
        carInfo.setBuyTime(buyTime);
        Net.createService(CustomerApi.class)
                .createOrUpdateCar(carInfo)
                .compose(this.<Result<Integer>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<Integer>() {
                    @Override
                    public void onResult(Result<Integer> result) {
                        mView.onCarInfoSaved();
                        loadMemberDetail();
                    }
                });
    }

    public interface MemberDetailView extends BaseView {
        void initView();

        void setShopButtonsHidden(boolean hidden);

        void showMaintainDetails(List<List<MaintainDetailDTO>> maintainDetails);

        void onMaintainDetailsFailed();

        void onMemberDetailFailed();

        void onCarInfoSaved();
    }
}
