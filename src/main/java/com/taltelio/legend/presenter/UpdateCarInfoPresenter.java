package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.retrofit.api.FastOrderApi;
import com.taltelio.legend.util.AppUtil;

/**
 * The state of a car (the intent's "carId"): a new photo, the mileage, the mileage and the date of
 * the next upkeep, and the date the insurance ends.
 */
public class UpdateCarInfoPresenter extends BasePresenter<UpdateCarInfoPresenter.UpdateCarInfoView> {
    private int carId;

    public UpdateCarInfoPresenter(UpdateCarInfoView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        carId = mIntent.getIntExtra("carId", 0);
        mView.initActionBar();
        Net.createService(FastOrderApi.class)
                .getMemberCarInfo(carId)
                .compose(this.<Result<MemberDetail>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<MemberDetail>() {
                    @Override
                    public void onResult(Result<MemberDetail> result) {
                        if (result.data != null) {
                            mView.showCarInfo(result.data);
                        }
                    }
                });
    }

    /** The dates are the ones picked (yyyy-MM-dd), null when none was. */
    public void saveCarInfo(String imgUrl, String mileage, String upkeepMileage, Object upkeepTime, Object insuranceTime) {
        if (TextUtils.isEmpty(mileage)) {
            AppUtil.showToast("请输入行驶里程");
            return;
        }
        Net.createService(CustomerApi.class)
                .updateCarStatus(carId, imgUrl, mileage, upkeepMileage,
                        upkeepTime == null ? null : upkeepTime.toString(),
                        insuranceTime == null ? null : insuranceTime.toString())
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        mView.onInfoSaved();
                    }
                });
    }

    public interface UpdateCarInfoView extends BaseView {
        void initActionBar();

        void showCarInfo(MemberDetail carData);

        void onPhotoTaken();

        void onImageUploaded(UploadEntity uploadEntity);

        void onInfoSaved();
    }
}
