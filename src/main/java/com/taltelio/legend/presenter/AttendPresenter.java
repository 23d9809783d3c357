/*
 * Records a clock-in at the device's location and lists past clock-ins. locate shows progress and
 * starts a Baidu location request. The first fix is turned into latitude and longitude strings,
 * which handleLocation checks and saves to the default preferences before submitAttend posts them.
 * Location updates stop after that first fix and again when the presenter is unregistered.
 */
package com.taltelio.legend.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.AttenData;
import com.taltelio.legend.libraries.map.BaiduMapManager;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.AttendApi;
import com.taltelio.legend.retrofit.param.AttendParam;
import com.taltelio.legend.util.AppUtil;

import java.util.List;

public class AttendPresenter extends BasePresenter<AttendPresenter.AttendView> {
    public AttendPresenter(AttendView view) {
        super(view);
    }

    private void submitAttend(String latitude, String longitude) {
        AttendParam param = new AttendParam();
        param.latitude = latitude;
        param.longitude = longitude;
        TQSubscriber<String> subscriber = new TQSubscriber<String>() {
            @Override
            public void onRequestError(ErrorType errorType) {
                mView.dismiss();
            }

            @Override
            public void onResult(Result<String> result) {
                mView.showAttendSuccess();
                AppUtil.showToast("打卡成功");
            }
        };
        Net.createService(AttendApi.class).addAttendance(param).compose(initObservable()).subscribe(subscriber);
    }

    private void handleLocation(String latitude, String longitude) {
        // Both coordinates are required; if either is empty, nothing is saved or sent.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            mView.dismiss();
            AppUtil.showToast("无法获取经纬度信息");
            return;
        }
        // The last good coordinates are kept under the "latitude" and "longitude" keys before the
        // request, so they remain stored even if the request fails.
        SharedPreferences.Editor editor = MyApplicationLike.defaultPrefs.edit();
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.apply();
        submitAttend(latitude, longitude);
    }

    public void loadAttendRecords(int pageNumber) {
        // Requests pages of 10 records; pageNumber is passed to the service unchanged.
        Net.createService(AttendApi.class)
           .getUserAttendance(pageNumber, 10)
           .compose(initObservable())
           .subscribe(new TQSubscriber<ContentResult<List<AttenData>>>() {
                                @Override
                                public void onRequestError(ErrorType errorType) {
                                    mView.dismiss();
                                }

                                @Override
                                public void onResult(Result<ContentResult<List<AttenData>>> result) {
                                    mView.dismiss();
                                    mView.showRecords(result.data.content);
                                }
                            }

                    );
    }

    public void locate(Context context) {
        mView.showProgress();
        BaiduMapManager.getInstance().startLocation(context, new BaiduMapManager.LocationChangedListener() {
            @Override
            public void onLocationChanged(BDLocation bdLocation) {
                String latitude = String.valueOf(bdLocation.getLatitude());
                String longitude = String.valueOf(bdLocation.getLongitude());
                handleLocation(latitude, longitude);
                // Stopping after the first callback limits each locate call to a single clock-in
                // attempt.
                BaiduMapManager.getInstance().stopLocation();
            }
        });
    }

    @Override
    public void start(Bundle savedState) {
        mView.prepare();
        mView.initView();
        // Progress is shown as the screen starts.
        mView.showProgress();
    }

    @Override
    public void unRegistrePresenter() {
        super.unRegistrePresenter();
        // Stops location updates when the presenter is torn down, in case no fix ever arrived.
        BaiduMapManager.getInstance().stopLocation();
    }

    public interface AttendView extends BaseView {
        void showAttendSuccess();

        void prepare();

        void showRecords(List<AttenData> result);

        void initView();
    }
}
