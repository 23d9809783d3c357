/*
 * Shows the signed-in staff member's profile. start initializes the view, then fetches the user
 * from the server with the cached user id plus the shop and staff ids given at construction. A
 * successful fetch caches the user through SpUtil and pushes it to the view. An UpdateUser event
 * on the app bus later redraws the view from that cache without a new request, and two server
 * error codes map to their own view messages.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.UserApi;
import com.taltelio.legend.util.SpUtil;

import rx.functions.Action1;

public class PersonalPresenter extends BasePresenter<PersonalPresenter.PersonalView> {


    private String staffId;
    private String shopId;
    public PersonalPresenter(PersonalView personalView, String shopId, String staffId){
        super(personalView);
        // Subscribed at construction, so an UpdateUser event can reach the view even before start
        // runs; the view is redrawn from the cached user, not from the network.
        mRxBusSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AppEvent && ((AppEvent) o).actionType == AppEvent.ActionType.UpdateUser) {
                    mView.showUser(SpUtil.getUser());
                }
            }
        });
        this.staffId = staffId;
        this.shopId = shopId;
    }

    public void loadUserInfo() {
        Net.createService(UserApi.class).getUserInfo(SpUtil.getUserId(), shopId, staffId).compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<User>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        // The base error handling runs first for every error; only codes 20429802
                        // and 20429803 get an extra view message, and other codes get nothing more
                        // here.
                        super.onRequestError(errorType);
                        if(errorType.getErrorCode() == 20429802){
                            mView.showUserNotFound();
                        }else if(errorType.getErrorCode() == 20429803){
                            mView.showAccountError();
                        }
                    }

                    @Override
                    public void onResult(Result<User> data) {
                        User user = data.data;
                        // Saving before showing means later UpdateUser events redraw this same
                        // user. The certification prompt shows only for a technician role without
                        // a certificate, e.g. a technician whose isCertificate is false.
                        SpUtil.saveUser(user);
                        mView.showNetworkStatus(user.getShowNetwork());
                        mView.showUser(user);
                        if (user.isTechnicianRole() && !user.isCertificate()) {
                            mView.showCertificationPrompt();
                        }
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {
        mView.initView();
        loadUserInfo();
    }

    public interface PersonalView extends BaseView {
        void showUser(User user);

        void initView();

        void showUserNotFound();

        void showAccountError();

        void showCertificationPrompt();

        void showNetworkStatus(boolean showNetwork);
    }
}
