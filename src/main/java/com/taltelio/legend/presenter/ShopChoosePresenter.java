package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.Shop;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.retrofit.param.LoginParam;

import java.util.List;

/**
 * Shop choice at login: lists the shops of the account and password the screen was started with,
 * so that the login can be sent again for the chosen shop.
 */
public class ShopChoosePresenter extends BasePresenter<ShopChoosePresenter.ShopChooseView> {

    public ShopChoosePresenter(ShopChooseView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        mView.initView();
    }

    public void getShopList() {
        Net.createService(UserApi.class)
                .getShopList(new LoginParam(mIntent.getStringExtra("account"), mIntent.getStringExtra("password"), null, null))
                .compose(this.<Result<List<Shop>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<Shop>>() {
                    @Override
                    public void onResult(Result<List<Shop>> result) {
                        mView.showShops(result.data);
                    }
                });
    }

    public interface ShopChooseView extends BaseView {
        void initView();

        void showShops(List<Shop> shops);
    }
}
