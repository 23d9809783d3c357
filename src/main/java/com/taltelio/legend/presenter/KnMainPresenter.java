/*
 * Drives the knowledge home screen. It loads the banner list and saves the user's chosen car type.
 * saveCarSetting copies the car fields from the selected item onto the stored user and sends them
 * to the server. Only after a result arrives does it persist the user locally and post an AppEvent
 * with action SetCar on RxBus, which IssueListPresenter listens for to reload the user.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.CarTypeTwoBO;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.knowledge.entity.Banner;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.retrofit.param.UserInfoParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

public class KnMainPresenter extends BasePresenter<KnMainPresenter.KnMainView> {
    public KnMainPresenter(KnMainView view) {
        super(view);
    }

    public void loadBanners() {
        Net.createService(KnowledgeApi.class).getBannerList()
                .compose(initObservable())
                .subscribe(new TQSubscriber<List<Banner>>() {
                    @Override
                    public void onResult(Result<List<Banner>> result) {
                        // result.data goes to the view unchanged; no error handler is overridden
                        // here.
                        mView.showBanners(result.data);
                    }
                });
    }

    public void saveCarSetting(CarTypeTwoBO item) {
        // This user object is changed in memory only; SpUtil stores it only once the server call
        // returns a result.
        final User user = SpUtil.getUser();
        user.setCarLogoUrl(item.getLogoUrl());
        user.setCarName(item.getCarName());
        user.setCarBrand(item.getCarBrand());
        // A null brand or series id becomes 0. IssueListPresenter treats a brand id of 0 as "no
        // car set".
        user.setBrandId(item.getCarBrandId() == null ? 0 : item.getCarBrandId());
        user.setSeriesId(item.getCarSeriesId() == null ? 0 : item.getCarSeriesId());
        UserInfoParam param = new UserInfoParam();
        param.brandId = user.getBrandId();
        param.seriesId = user.getSeriesId();
        param.brand = user.getCarBrand();
        // The series name and import info come straight from the item, not from the user object.
        param.series = item.getCarSeries();
        param.importInfo = item.getImportInfo();
        Net.createService(KnowledgeApi.class)
                .updateUserInfo(param)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber() {
                    @Override
                    public void onResult(Result result) {
                        AppUtil.showToast("车型设置成功");
                        // Saving happens before the event is posted. Listeners such as
                        // IssueListPresenter call SpUtil.getUser on AppEvent, so this order lets
                        // them see the new car.
                        SpUtil.saveUser(user);
                        RxBus.getDefault().post(new AppEvent(AppEvent.ActionType.SetCar));
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
    }

    public interface KnMainView extends BaseView {
        void initView();

        void showBanners(List<Banner> banners);
    }
}
